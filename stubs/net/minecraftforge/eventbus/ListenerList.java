// Stand-in for Forge 47's event bus: one event type's listeners, per bus, in priority order.
package net.minecraftforge.eventbus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventListener;

/**
 * Keeps each bus's listeners in priority order, ties by registration; unlike Forge, omits
 * parent-event listeners.
 */
public class ListenerList {
    private final Map<Integer, List<Map.Entry<EventPriority, IEventListener>>> byBus = new HashMap<>();

    public synchronized void register(int busID, EventPriority priority, IEventListener listener) {
        List<Map.Entry<EventPriority, IEventListener>> list = this.byBus.computeIfAbsent(busID, id -> new ArrayList<>());
        int at = 0;
        while (at < list.size() && list.get(at).getKey().compareTo(priority) <= 0) at++;
        list.add(at, Map.entry(priority, listener));
    }

    public synchronized IEventListener[] getListeners(int busID) {
        return this.byBus.getOrDefault(busID, List.of()).stream().map(Map.Entry::getValue).toArray(IEventListener[]::new);
    }
}
