/*
 * Checks EventBus delivery: a registered listener receives posted events on the main looper. It
 * receives nothing after it unregisters, and an event still queued when it unregisters is dropped.
 * The listener records each event's key and the looper it ran on.
 */
package events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {
    /**
     * JUnit makes a new instance for each test, so these lists start empty every time.
     */
    final List<Object> keys = new ArrayList<>();
    final List<Looper> loopers = new ArrayList<>();
    final EventSubscriber listener = event -> {
        keys.add(event.key);
        loopers.add(Looper.myLooper());
    };

    @Test
    public void postedEventReachesRegisteredListenerOnMainLooperUntilUnregistered() {
        EventBus.register(listener);
        EventBus.post(new BusEvent("first", null));
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.unregister(listener);
        EventBus.post(new BusEvent("second", null));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("first"), keys);
        assertEquals(List.of(Looper.getMainLooper()), loopers);
    }

    @Test
    public void eventPostedBeforeUnregisterIsNotDelivered() {
        EventBus.register(listener);
        EventBus.post(new BusEvent("pending", null));
        // Unregistering before the looper runs the queued delivery must drop that delivery.
        EventBus.unregister(listener);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(keys.isEmpty());
    }
}
