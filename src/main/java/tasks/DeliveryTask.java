/*
 * Runs one event delivery as a Runnable. run checks whether the subscriber is still in
 * bus.subscribers and calls its onEvent with the event only if so. The check is made when the task
 * runs, not when it is built.
 */
package tasks;

import events.EventSubscriber;
import events.EventBus;

import events.BusEvent;

/**
 * Hands one posted event to one subscriber on the bus's main-looper handler (id 26, the only one
 * used). A subscriber that left the bus after the post no longer receives it.
 */
public final class DeliveryTask implements Runnable {
    public final EventBus bus;
    public final EventSubscriber subscriber;
    public final BusEvent event;
    public final int id;

    public DeliveryTask(EventBus bus, EventSubscriber subscriber, BusEvent event, int id) {
        this.bus = bus;
        this.subscriber = subscriber;
        this.event = event;
        this.id = id;
    }

    @Override
    public final void run() {
        boolean registered;
        // The membership read is made while holding the bus's monitor. onEvent is called after the
        // synchronized block ends, so the subscriber runs without that lock held.
        synchronized (bus) {
            registered = bus.subscribers.contains(subscriber);
        }
        if (registered) {
            subscriber.onEvent(event);
        }
    }
}
