package com.nordalin.android.screenlock.utils.device;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

import com.nordalin.android.screenlock.utils.FeedbackUtils;

/**
 * This component is the one checked with isAdminActive before locking.
 */
public class MyDeviceAdminReceiver extends DeviceAdminReceiver {

    @Override
    public CharSequence onDisableRequested(Context context, Intent intent) {
        // Shown in the confirmation dialog before admin rights are removed. An active admin app
        // cannot be uninstalled.
        return "Disabling Device Administration will cause this app not to function. " +
                "Now you can uninstall the app.";
    }


    @Override
    public void onDisabled(Context context, Intent intent) {
        FeedbackUtils.showMessage(context, "Device Administration disabled.");
    }

    @Override
    public void onEnabled(Context context, Intent intent) {
        FeedbackUtils.showMessage(context, "Device Administration enabled.");
    }
}
