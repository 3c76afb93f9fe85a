/*
 * An untyped pair. The listener casts value and callback according to its own type code, so a pair
 * that does not match that type fails at the cast.
 */
package requests;

/**
 * A pending request as the bus listener sees it: the value handed back (the permission name, or
 * a dialog's buttons by key) and the caller's callback.
 */
public final class PendingRequest {
    public final Object value;
    public final Object callback;

    public PendingRequest(Object value, Object callback) {
        this.value = value;
        this.callback = callback;
    }
}
