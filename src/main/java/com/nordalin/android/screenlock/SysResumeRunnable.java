/*
 * Only forwards to ScreenLockSys.prepareLock, so whoever runs it decides when the dimming and lock
 * preparation begin.
 */
package com.nordalin.android.screenlock;

/**
 * Runs once the exit transition of ScreenLockSys has played: the screen is dimmed and the lock
 * prepared.
 */
final class SysResumeRunnable implements Runnable {

    private final ScreenLockSys activity;

    SysResumeRunnable(ScreenLockSys activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.prepareLock();
    }
}
