package app.colorpicker;

import java.util.Vector;

/**
 * The lock registry. The lock job adds the key of a lock it starts and hands it to each ResultCallback
 * (onSuccess); LockOverlayActivity removes it when the lock screen closes (onFailure). It exists once
 * the service has registered with it; before that nothing is recorded. Callers lock on this class.
 */
public final class HttpClient {
    public static HttpClient instance;
    // Keys of the locks in progress; the lock job reads them as events.
    public final Vector keys = new Vector(), events = keys;
    // The ResultCallbacks told of each lock, also read as listeners.
    public final Vector callbacks = new Vector(), listeners = callbacks;

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public static HttpClient getClient() {
        return getInstance();
    }

    public static synchronized boolean hasInstance() {
        return instance != null;
    }

    public static boolean isSuspended() {
        return !hasInstance();
    }

    /**
     * True while a lock is in progress.
     */
    public static synchronized boolean isBlocked() {
        return instance != null && !instance.keys.isEmpty();
    }
}
