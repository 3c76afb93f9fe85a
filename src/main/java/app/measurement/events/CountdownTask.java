/*
 * Self-rescheduling Runnable: each run writes the remaining time on the owner's dismiss button and
 * posts itself again one second later on the owner's handler, until endTime passes.
 */
package app.measurement.events;

import android.text.format.DateUtils;

import screenoff.lock.LockOverlayActivity;

/**
 * Merged timer tasks, chosen by id. Id 2, the only one used: shows on the timed lock screen's
 * button the time left until endTime (when its wake lock runs out and the screen turns off),
 * once a second until then.
 */
public final class CountdownTask implements Runnable {
    public final Object owner;
    public final long endTime;
    public final int id;

    public CountdownTask(Object owner, long endTime, int id) {
        this.owner = owner;
        this.endTime = endTime;
        this.id = id;
    }

    @Override
    public final void run() {
        LockOverlayActivity activity = (LockOverlayActivity) owner;
        long left = endTime - System.currentTimeMillis();
        // onDestroy clears the handler, which ends the countdown.
        if (left <= 0 || activity.handler == null || activity.dismissButton == null) {
            return;
        }
        // Rounds up to whole seconds, so 1500 ms left shows "00:02" and 1 ms shows "00:01";
        // "00:00" never shows because the time left must be above 0 to get here.
        activity.dismissButton.setText(DateUtils.formatElapsedTime((left + 999) / 1000));
        // Each tick recomputes the time left from the clock, so a late post does not leave a wrong
        // number on screen.
        activity.handler.postDelayed(this, 1000);
    }
}
