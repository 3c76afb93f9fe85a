/*
 * Forwards screen broadcasts to one settable ScreenListener; setting a new listener replaces the
 * old one.
 */
package com.nordalin.android.screenlock.utils.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import screen.ScreenListener;

/**
 * Registered by its owner for SCREEN_ON and SCREEN_OFF; hands each to the one listener set.
 */
public class ScreenStateReceiver extends BroadcastReceiver {

    private ScreenListener listener;

    public void setListener(ScreenListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive before a listener is set, or after it was cleared with null, are
        // dropped.
        if (listener == null) {
            return;
        }
        // Any action other than these two is ignored.
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            listener.onScreenOff();
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            listener.onScreenOn();
        }
    }
}
