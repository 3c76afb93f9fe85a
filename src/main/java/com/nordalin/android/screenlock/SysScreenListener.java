/*
 * Passes screen state changes to ScreenLockSys: screen-off calls lockScreen, and screen-on is
 * ignored.
 */
package com.nordalin.android.screenlock;

import screen.ScreenListener;

/**
 * When the screen goes off while the lock screen shows, the device is locked at once.
 */
final class SysScreenListener implements ScreenListener {

    private final ScreenLockSys activity;

    SysScreenListener(ScreenLockSys activity) {
        this.activity = activity;
    }

    /**
     * Nothing to do when the screen comes back on.
     */
    @Override
    public void onScreenOn() {
    }

    @Override
    public void onScreenOff() {
        activity.lockScreen();
    }
}
