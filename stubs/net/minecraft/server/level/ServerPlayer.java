// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    /**
     * Only sets the field. Minecraft also updates abilities and notifies clients.
     */
    public boolean m_143403_(GameType gameType) { // setGameMode
        boolean changed = this.gameType != gameType;
        this.gameType = gameType;
        return changed;
    }
}
