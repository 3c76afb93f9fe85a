/*
 * Runs the final step of the soft lock on one ScreenLockSoft activity: vibrateOnLock is called
 * first, then close.
 */
package com.nordalin.android.screenlock;

/**
 * Runs shortly after the device was locked: vibrates when that is set, and closes the lock screen.
 */
final class SoftLockRunnable implements Runnable {

    private final ScreenLockSoft activity;

    SoftLockRunnable(ScreenLockSoft activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.vibrateOnLock();
        activity.close();
    }
}
