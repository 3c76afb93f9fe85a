/*
 * Ties the app's lock feature to Android's device-admin mechanism. Every static helper goes
 * through DevicePolicyManager with a ComponentName built from this class, so the checks and the
 * removal refer to this receiver as it is declared to the system. The system calls the overridden
 * callbacks when admin rights change, and each of them only shows a message or returns text.
 */
package com.nordalin.android.app.screenlockapp.commons.receiver;

import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.nordalin.android.screenlock.utils.FeedbackUtils;

/**
 * This component is the one checked with isAdminActive before locking.
 */
public class IGDeviceAdminReceiver extends DeviceAdminReceiver {

    public static boolean isAdminActive(Context context) {
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        return dpm.isAdminActive(new ComponentName(context, IGDeviceAdminReceiver.class));
    }

    /**
     * Gives the same result as isAdminActive.
     */
    public static boolean isActive(Context context) {
        return isAdminActive(context);
    }

    /**
     * lockNow needs this admin to be active; the callers check isAdminActive first.
     */
    public static void lockNow(Context context) {
        ((DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE)).lockNow();
    }

    public static void removeAdmin(Context context) {
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // Only the app that owns an admin component may remove it, and that holds here because the
        // component is this class.
        dpm.removeActiveAdmin(new ComponentName(context, IGDeviceAdminReceiver.class));
    }

    @Override
    public CharSequence onDisableRequested(Context context, Intent intent) {
        // Shown in the confirmation dialog before admin rights are removed. An active admin app
        // cannot be uninstalled.
        return "Disabling Device Administration will cause this app not to function. " +
                "Now you can uninstall the app.";
    }


    @Override
    public void onDisabled(Context context, Intent intent) {
        // onDisabled and onEnabled only inform the user; they change no stored state.
        FeedbackUtils.showMessage(context, "Device Administration disabled.");
    }

    @Override
    public void onEnabled(Context context, Intent intent) {
        FeedbackUtils.showMessage(context, "Device Administration enabled.");
    }
}
