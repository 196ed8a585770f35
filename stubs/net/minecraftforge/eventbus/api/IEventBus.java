// Stand-in for Forge's IEventBus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> consumer);

    /** Registers the static {@link SubscribeEvent} methods of a class. */
    void register(Object target);

    /** Hands the event to every listener that takes it; true when it was canceled. */
    boolean post(Event event);
}
