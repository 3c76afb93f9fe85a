/*
 * Handles the countdown button's click on the LockOverlayActivity given as owner, and changes that
 * activity's fields directly.
 */
package app.ui.click;

import android.view.View;

import screenoff.lock.LockOverlayActivity;

/**
 * Merged click listeners, chosen by id. Id 5, the only one used: the timed lock screen's countdown
 * button turns the screen off now, releasing the wake lock that keeps it on (as the swipe action
 * "Turn screen off" does).
 */
public final class ClickListener implements View.OnClickListener {
    public final Object owner;
    public final int id;

    public ClickListener(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        LockOverlayActivity activity = (LockOverlayActivity) owner;
        // Releasing a wake lock that is not held throws, so the isHeld check makes a second click
        // after release do nothing.
        if (activity.wakeLock != null && activity.wakeLock.isHeld()) {
            activity.wakeLock.release();
            // wakeLockState is reset to 0 only when a lock was actually released.
            activity.wakeLockState = 0;
        }
    }
}
