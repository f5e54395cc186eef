// Stand-in for Forge 47's event bus: one registered listener.
package net.minecraftforge.eventbus.api;

public interface IEventListener {
    void invoke(Event event);
}
