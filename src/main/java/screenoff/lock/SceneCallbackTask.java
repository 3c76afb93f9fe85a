/*
 * Calls one method on the lock activity from a posted Runnable, so the call runs on the handler's
 * thread, not inside the view's drawing code.
 */
package screenoff.lock;

/**
 * Runs one lock callback on the view's handler. Action 0 disables the screen timeout, and any
 * other value starts the screen lock.
 */
public final class SceneCallbackTask implements Runnable {

    public final int action;
    public final LockSurfaceView surface;
    public final LockCallback target;

    public SceneCallbackTask(LockSurfaceView surface, LockCallback target, int action) {
        this.action = action;
        this.surface = surface;
        this.target = target;
    }

    @Override
    public void run() {
        // Only 0 disables the timeout. Every other action, including negative ones, starts the
        // lock.
        switch (action) {

            case 0: {
                // A null target is skipped. A non-null target must be a LockOverlayActivity, or
                // the cast throws ClassCastException.
                if (target != null) {
                    ((LockOverlayActivity) target)
                            .disableScreenTimeout();
                }
                return;
            }

            default: {
                // The same rule as case 0 holds: a null target is skipped, and any other target
                // must be a LockOverlayActivity.
                if (target != null) {
                    ((LockOverlayActivity) target)
                            .startScreenLock();
                }
                return;
            }
        }
    }
}
