/*
 * Passes screen state changes from a ScreenListener source to ScreenLockSoft; only screen-off
 * matters, and it triggers lockScreen.
 */
package com.nordalin.android.screenlock;

import screen.ScreenListener;

/**
 * When the screen goes off while the lock screen shows, the device is locked at once.
 */
final class SoftScreenListener implements ScreenListener {

    private final ScreenLockSoft activity;

    SoftScreenListener(ScreenLockSoft activity) {
        this.activity = activity;
    }

    /**
     * Screen-on needs no action while the lock screen is up.
     */
    @Override
    public void onScreenOn() {
    }

    @Override
    public void onScreenOff() {
        activity.lockScreen();
    }
}
