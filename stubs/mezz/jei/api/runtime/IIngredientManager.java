// Stand-in for JEI's IIngredientManager.
package mezz.jei.api.runtime;

import java.util.Optional;

import net.minecraft.client.renderer.Rect2i;

public interface IIngredientManager {
    <V> Optional<IClickableIngredient<V>> createClickableIngredient(V ingredient, Rect2i area, boolean normalize);
}
