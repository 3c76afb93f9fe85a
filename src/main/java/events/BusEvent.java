/*
 * Serves as a value object posted on EventBus and, through its second constructor, as a touch
 * listener. All fields are final and set once.
 */
package events;

import android.view.MotionEvent;
import android.view.View;

/**
 * An event on the EventBus: key names it, payload carries its data (null for most). The same class
 * is the drawer's intercept listener during the first-run tutorial, built as (owner, host, id):
 * host is the tutorial overlay, or, where the overlay keeps it, the drawer it clears the listener
 * of.
 */
public final class BusEvent implements View.OnTouchListener {
    public final Object key;
    public final Object payload;
    // Some listeners read the key under these names.
    public final Object tag, name, value;
    public final Object host;
    public final int id;

    public BusEvent(Object key, Object payload) {
        // Plain events get id -1, so they are never taken for the tutorial's id 0.
        this(key, payload, -1);
    }

    public BusEvent(Object owner, Object host, int id) {
        // All four name fields hold the same object, and so do payload and host, so a listener can
        // read an event under either name.
        this.key = this.tag = this.name = this.value = owner;
        this.payload = this.host = host;
        this.id = id;
    }

    /**
     * Id 0, the only one used: while set on the drawer, it takes every touch away from the drawer's
     * children, so the taps reach the tutorial overlay's touch listener on the drawer.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
