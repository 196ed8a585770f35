// Stand-in for Forge's ModConfigEvent: posted on the owning mod's bus when its config reloads.
package net.minecraftforge.fml.event.config;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.config.ModConfig;

public abstract class ModConfigEvent extends Event {
    /**
     * The config is dropped here; Forge keeps it.
     */
    protected ModConfigEvent(ModConfig config) {
    }

    public static class Reloading extends ModConfigEvent {
        public Reloading(ModConfig config) {
            super(config);
        }
    }
}
