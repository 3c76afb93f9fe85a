/*
 * Defines a single hook for a completed unlock.
 */
package com.nordalin.android.screenlock.utils.device;

/**
 * Told by MyUnlockReceiver when the user has unlocked the device.
 */
public interface UnlockListener {
    void onUnlock();
}
