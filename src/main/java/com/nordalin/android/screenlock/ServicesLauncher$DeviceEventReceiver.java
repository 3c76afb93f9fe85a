/*
 * Relays boot-completed and user-present broadcasts to ServicesLauncher as new-task launches. Each
 * launch carries a nested bundle, under the key ServicesLauncher reads, holding one true flag. Any
 * other action falls through the switch and does nothing.
 */
package com.nordalin.android.screenlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class ServicesLauncher$DeviceEventReceiver extends BroadcastReceiver {

   private static final String TAG = ServicesLauncher$DeviceEventReceiver.class.getName();

    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle extras;
        Intent launch;
        switch (intent.getAction()) {
            case Intent.ACTION_BOOT_COMPLETED:
                extras = new Bundle();
                // ServicesLauncher reads this key as bootCompleted and passes it on to
                // ScreenLockService.
                extras.putBoolean("com.nordalin.android.22ae30dd91f1575821a0fe3386dc4b14", true);
                launch = new Intent(context, ServicesLauncher.class);
                // NEW_TASK is needed to start an activity from a receiver's context, and
                // NO_HISTORY keeps the relay out of the back stack.
                launch.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_NEW_TASK);
                launch.putExtra("com.nordalin.android.760ab1fd01fdf511e928c6703f47c870", extras);
                context.startActivity(launch);
                break;
            case Intent.ACTION_USER_PRESENT:
                extras = new Bundle();
                // Read as userPresent, the only flag that lets ServicesLauncher play the unlock
                // sound.
                extras.putBoolean("com.nordalin.android.de81622f42149fbcec4d7ff63b3526e1", true);
                launch = new Intent(context, ServicesLauncher.class);
                launch.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_NEW_TASK);
                launch.putExtra("com.nordalin.android.760ab1fd01fdf511e928c6703f47c870", extras);
                context.startActivity(launch);
                break;
        }
    }
}
