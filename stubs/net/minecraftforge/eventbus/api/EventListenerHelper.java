// Stand-in for Forge 47's event bus: the listener list of each event type.
package net.minecraftforge.eventbus.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraftforge.eventbus.ListenerList;

public final class EventListenerHelper {
    private static final Map<Class<?>, ListenerList> LISTS = new ConcurrentHashMap<>();

    private EventListenerHelper() {
    }

    public static ListenerList getListenerList(Class<?> eventClass) {
        return LISTS.computeIfAbsent(eventClass, type -> new ListenerList());
    }
}
