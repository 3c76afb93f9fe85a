package app.api.internal;

/**
 * Operation run against a client, completing the given task.
 */
public interface RemoteOperation {
    /**
     * Parameters are untyped. RegisteredCall passes a b_2 client and a TaskCompletionSource.
     */
    void accept(Object client, Object task);
}
