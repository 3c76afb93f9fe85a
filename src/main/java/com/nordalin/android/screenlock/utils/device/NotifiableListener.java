/*
 * Defines a single boot notification hook.
 */
package com.nordalin.android.screenlock.utils.device;

/**
 * Told by MyBootReceiver when the device has booted.
 */
public interface NotifiableListener {
    void onBootCompleted();
}
