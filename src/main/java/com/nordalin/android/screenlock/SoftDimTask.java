/*
 * Calls ScreenLockSoft.lockScreen when the Timer fires and holds nothing else, so scheduling and
 * cancelling are left to its owner.
 */
package com.nordalin.android.screenlock;

import java.util.TimerTask;

/**
 * Runs on the Timer thread once the dimmed screen has been shown for a while, and locks.
 */
final class SoftDimTask extends TimerTask {

    private final ScreenLockSoft activity;

    SoftDimTask(ScreenLockSoft activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.lockScreen();
    }
}
