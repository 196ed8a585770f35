// Stand-in for Minecraft's Slot.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    /**
     * Keeps none of its arguments, unlike Minecraft's slot, which reads its item from the
     * container.
     */
    public Slot(Container container, int slot, int x, int y) {
    }

    public boolean m_8010_(Player player) { // mayPickup
        return true;
    }

    public boolean m_5857_(ItemStack stack) { // mayPlace
        return true;
    }
}
