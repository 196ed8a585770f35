package com.example.softhardcore.client;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/** A slot that only displays a target food: the player can neither take from it nor put into it. */
public class DisplaySlot extends Slot {

    public DisplaySlot(Container container, int index, int x, int y) {
        super(container, index, x, y);
    }

    /**
     * Refusing to let the player take keeps the shown stack from being picked up or shift-clicked
     * out.
     */
    @Override
    public boolean m_8010_(Player player) {
        return false;
    }

    /**
     * Refusing every stack keeps clicks from placing items into the slot.
     */
    @Override
    public boolean m_5857_(ItemStack stack) {
        return false;
    }
}
