// Stand-in for Minecraft's Container.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    void m_6836_(int slot, ItemStack stack); // setItem
}
