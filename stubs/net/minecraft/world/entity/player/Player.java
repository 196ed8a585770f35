// Stand-in for Minecraft's Player: game mode, hunger bar, inventory menu.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.GameType;

public abstract class Player extends LivingEntity {
    public final AbstractContainerMenu f_36095_ = new AbstractContainerMenu(46) {}; // inventoryMenu: crafting, armour, inventory and offhand slots
    public GameType gameType = GameType.SURVIVAL;
    /** The hunger bar, 20 when full. */
    public int foodLevel = 20;

    public boolean m_7500_() { // isCreative
        return gameType == GameType.CREATIVE;
    }

    /**
     * Unlike Minecraft, invulnerable players are not refused.
     */
    public boolean m_36391_(boolean canAlwaysEat) { // canEat
        return canAlwaysEat || foodLevel < 20;
    }
}
