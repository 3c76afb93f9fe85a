package screenoff.lock;

/**
 * Told of each lock through the LockRegistry; LockListenerTask calls exactly one of them per run.
 */
public interface LockListener {
    /**
     * A lock started.
     */
    void onLockStarted (String key);

    /**
     * The lock screen closed.
     */
    void onLockEnded (String key);
}
