// Stand-in for Minecraft's InventoryScreen: the survival inventory.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class InventoryScreen extends AbstractContainerScreen<AbstractContainerMenu> {
    public InventoryScreen(Player player) {
        super(player.f_36095_);
    }
}
