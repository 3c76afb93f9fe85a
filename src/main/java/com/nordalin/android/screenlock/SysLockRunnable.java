/*
 * Runs the final step of the system lock on one ScreenLockSys activity: vibrateOnLock is called
 * first, then close.
 */
package com.nordalin.android.screenlock;

/**
 * Runs shortly after the device was locked: vibrates when that is set, and closes the lock screen.
 */
final class SysLockRunnable implements Runnable {

    private final ScreenLockSys activity;

    SysLockRunnable(ScreenLockSys activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.vibrateOnLock();
        activity.close();
    }
}
