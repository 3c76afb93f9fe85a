/*
 * A lazily created, process-wide singleton holding two Vectors. The static methods synchronize on
 * the class, so creating the instance and checking for it cannot interleave.
 */
package screenoff.lock;

import java.util.Vector;

/**
 * The lock registry. The lock job adds the key of a lock it starts and hands it to each LockListener
 * (onLockStarted); LockOverlayActivity removes it when the lock screen closes (onLockEnded). It exists once
 * the service has registered with it; before that nothing is recorded. Callers lock on this class.
 */
public final class LockRegistry {
    public static LockRegistry instance;
    // Keys of the locks in progress.
    public final Vector keys = new Vector();
    // The LockListeners told of each lock.
    public final Vector listeners = new Vector();

    public static synchronized LockRegistry getInstance() {
        if (instance == null) {
            instance = new LockRegistry();
        }
        return instance;
    }

    /**
     * Lets a caller check for the instance without getInstance's side effect of creating it.
     */
    public static synchronized boolean hasInstance() {
        return instance != null;
    }

    /**
     * True while a lock is in progress.
     */
    public static synchronized boolean isLockInProgress() {
        // Returns false when no instance exists, and does not create one.
        return instance != null && !instance.keys.isEmpty();
    }
}
