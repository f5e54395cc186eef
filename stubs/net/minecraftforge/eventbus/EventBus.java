// Stand-in for Forge 47's event bus: registers @SubscribeEvent methods and posts events to them by priority.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventListenerHelper;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.IEventListener;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private static int maxID;
    private final int busID = maxID++;

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class;
        Object owner = statics ? null : target;
        for (Method method : (statics ? (Class<?>) target : target.getClass()).getMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe == null || Modifier.isStatic(method.getModifiers()) != statics) continue;
            method.setAccessible(true);
            IEventListener listener = new IEventListener() {
                @Override
                public void invoke(Event event) {
                    if (event.isCanceled() && !subscribe.receiveCanceled()) return;
                    try {
                        method.invoke(owner, event);
                    } catch (InvocationTargetException e) {
                        throw new IllegalStateException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }

                @Override
                public String toString() {
                    return "ASM: " + target + " " + method.getName();
                }
            };
            // Takes the first parameter type unchecked, while Forge throws
            // IllegalArgumentException when a @SubscribeEvent method lacks exactly one Event
            // parameter.
            EventListenerHelper.getListenerList(method.getParameterTypes()[0]).register(this.busID, subscribe.priority(), listener);
        }
    }

    @Override
    public boolean post(Event event) {
        for (IEventListener listener : EventListenerHelper.getListenerList(event.getClass()).getListeners(this.busID)) {
            listener.invoke(event);
        }
        return event.isCanceled();
    }
}
