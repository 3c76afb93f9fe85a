/*
 * Receiving side of the EventBus, with a single method that takes each BusEvent.
 */
package events;

public interface EventSubscriber {
    /**
     * Invoked on the main looper, once per subscriber for each posted event.
     */
    void onEvent(BusEvent event);
}
