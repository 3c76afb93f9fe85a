/*
 * Keeps one shared subscriber list and delivers each posted event to every subscriber on the main
 * thread. register, unregister and post all go through the synchronized dispatch of the lazily
 * created single instance, so list changes and the delivery loop never overlap. Delivery runs as a
 * DeliveryTask posted to the main-looper handler, not inside dispatch.
 */
package events;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;

import tasks.DeliveryTask;

public final class EventBus {
    public final Handler handler;

    public volatile ArrayList subscribers;

    public static volatile EventBus instance;

    public EventBus() {
        subscribers = new ArrayList();
        handler = new Handler(Looper.getMainLooper());
    }

    public static EventBus getInstance() {
        EventBus instance2 = instance;

        // Uses double-checked locking: the volatile field makes an instance built inside the lock
        // visible to threads that read it outside.
        if (instance2 == null) {
            synchronized (EventBus.class) {
                instance2 = instance;

                if (instance2 == null) {
                    instance2 = new EventBus();
                    instance = instance2;
                }
            }
        }

        return instance2;
    }

    // Posts an event to every subscriber, or adds/removes a subscriber when no event is given.
    public synchronized void dispatch(BusEvent event, EventSubscriber subscriber, boolean subscribe) {
        if (event != null) {
            Iterator iterator = subscribers.iterator();

            while (iterator.hasNext()) {
                EventSubscriber s = (EventSubscriber) iterator.next();
                DeliveryTask r = new DeliveryTask(this, s, event, 26);
                // Handler posts run in the order they are queued, so the tasks go out in list
                // order.
                handler.post(r);
            }
        } else {
            // A null subscriber with subscribe true is not added, and every other call without an
            // event removes the given subscriber.
            if (subscribe && subscriber != null) {
                subscribers.add(subscriber);
            } else {
                subscribers.remove(subscriber);
            }

            for (int i = 0; i < subscribers.size(); ++i) {
                if (subscribers.get(i) == null) {
                    subscribers.remove(i);
                }
            }

            subscribers.trimToSize();
        }
    }

    public static void register(EventSubscriber subscriber) {
        getInstance().dispatch(null, subscriber, true);
    }
    
    public static void unregister(EventSubscriber subscriber) {
        getInstance().dispatch(null, subscriber, false);
    }

    public static void post(BusEvent event) {
        getInstance().dispatch(event, null, true);
    }
}
