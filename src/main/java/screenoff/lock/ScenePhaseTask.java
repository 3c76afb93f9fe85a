/*
 * Stores a scene phase and passes it to the lock activity's setupWindow when the posted task runs,
 * whatever the id is. A null target makes the task do nothing. Any other target must be a
 * LockOverlayActivity or the cast throws.
 */
package screenoff.lock;

/**
 * Runs one scene callback on the view's handler. Id 10, the only one used: a scene phase, which
 * sets up the lock activity's window (phase 0 hides the system bars, phase 1 shows over the
 * keyguard at the lowest brightness).
 */
public final class ScenePhaseTask implements Runnable {

    public final LockSurfaceView surface;
    public final LockCallback target;
    public final int value;
    public final int id;

    public ScenePhaseTask(LockSurfaceView surface, LockCallback target, int value, int id) {
        this.surface = surface;
        this.target = target;
        this.value = value;
        this.id = id;
    }

    @Override
    public void run() {
        if (target != null) {
            ((LockOverlayActivity) target).setupWindow(value);
        }
    }
}
