// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;

public class Item {
    private final boolean edible;

    public Item(boolean edible) {
        this.edible = edible;
    }

    public boolean m_41472_() { // isEdible
        return edible;
    }

    @Override
    public String toString() {
        return BuiltInRegistries.f_257033_.m_7981_(this).path();
    }
}
