// Stand-in for Forge 47's event bus.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    /** An object's @SubscribeEvent instance methods, or a Class's static ones. */
    void register(Object target);

    /** Runs the listeners of the event's type; true when the event ends cancelled. */
    boolean post(Event event);
}
