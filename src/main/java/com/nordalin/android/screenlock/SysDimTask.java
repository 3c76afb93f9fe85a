/*
 * Calls ScreenLockSys.lockScreen when the Timer fires and does nothing more, so scheduling and
 * cancelling are left to its owner.
 */
package com.nordalin.android.screenlock;

import java.util.TimerTask;

/**
 * Runs on the Timer thread once the dimmed screen has been shown for a while, and locks.
 */
final class SysDimTask extends TimerTask {

    private final ScreenLockSys activity;

    SysDimTask(ScreenLockSys activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.lockScreen();
    }
}
