package com.nordalin.android.screenlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Turns boot and unlock broadcasts into a ServicesLauncher start. Each sets exactly one flag in
 * the nested bundle that ServicesLauncher reads. Other actions are ignored.
 */
public final class ServicesLauncher$DeviceEventReceiver extends BroadcastReceiver {

   private static final String TAG = ServicesLauncher$DeviceEventReceiver.class.getName();

    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle b;
        Intent i;
        switch (intent.getAction()) {
            case Intent.ACTION_BOOT_COMPLETED:
                b = new Bundle();
                b.putBoolean("com.nordalin.android.22ae30dd91f1575821a0fe3386dc4b14", true);
                i = new Intent(context, ServicesLauncher.class);
                // NEW_TASK is required to start an activity from a receiver context. NO_HISTORY
                // keeps the relay out of the back stack.
                i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("com.nordalin.android.760ab1fd01fdf511e928c6703f47c870", b);
                context.startActivity(i);
                break;
            case Intent.ACTION_USER_PRESENT:
                b = new Bundle();
                b.putBoolean("com.nordalin.android.de81622f42149fbcec4d7ff63b3526e1", true);
                i = new Intent(context, ServicesLauncher.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("com.nordalin.android.760ab1fd01fdf511e928c6703f47c870", b);
                context.startActivity(i);
                break;
        }
    }
}
