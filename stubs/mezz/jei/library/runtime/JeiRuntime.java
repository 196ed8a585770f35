// Stand-in for JEI's own side: the registration, runtime and ingredient manager JEI hands to
// plugins, and the look-up JEI makes under the mouse.
package mezz.jei.library.runtime;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import mezz.jei.api.gui.handlers.IGuiContainerHandler;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.runtime.IClickableIngredient;
import mezz.jei.api.runtime.IIngredientManager;
import mezz.jei.api.runtime.IJeiRuntime;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.Rect2i;

public class JeiRuntime implements IGuiHandlerRegistration, IJeiRuntime, IIngredientManager {
    private final Map<Class<?>, IGuiContainerHandler<?>> handlers = new HashMap<>();

    @Override
    public <T extends AbstractContainerScreen<?>> void addGuiContainerHandler(Class<? extends T> guiClass, IGuiContainerHandler<T> guiHandler) {
        handlers.put(guiClass, guiHandler);
    }

    @Override
    public IIngredientManager getIngredientManager() {
        return this;
    }

    @Override
    public <V> Optional<IClickableIngredient<V>> createClickableIngredient(V ingredient, Rect2i area, boolean normalize) {
        // The normalize flag is ignored and the ingredient kept as given, while JEI normalizes it
        // when asked.
        return Optional.of(new Clickable<>(ingredient, area));
    }

    private record Clickable<V>(V getIngredient, Rect2i getArea) implements IClickableIngredient<V> {}

    /** What the handler registered for the screen's class gives under the mouse. */
    @SuppressWarnings("unchecked")
    public <T extends AbstractContainerScreen<?>> Optional<IClickableIngredient<?>> getClickableIngredientUnderMouse(T screen, double mouseX, double mouseY) {
        IGuiContainerHandler<T> handler = (IGuiContainerHandler<T>) handlers.get(screen.getClass());
        return handler == null ? Optional.empty() : handler.getClickableIngredientUnderMouse(screen, mouseX, mouseY);
    }
}
