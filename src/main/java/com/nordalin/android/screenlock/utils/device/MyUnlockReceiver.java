/*
 * Reacts when the user unlocks the device (ACTION_USER_PRESENT). In order, it calls onUnlock on
 * each listener in its list, plays the configured unlock sound when one is enabled and set, and
 * then starts ScreenLockNotification as a new task without history or animation.
 */
package com.nordalin.android.screenlock.utils.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.nordalin.android.screenlock.ScreenLockNotification;
import com.nordalin.android.screenlock.utils.SoundPlayer;

import java.util.ArrayList;
import java.util.List;

public class MyUnlockReceiver  extends BroadcastReceiver {

    private List<UnlockListener> listeners = new ArrayList<>();

    private synchronized void notifyListeners(){
        for (UnlockListener listener : listeners) {
            listener.onUnlock();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)){

            notifyListeners();

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

            // No sound unless the option is on and a non-empty path is stored.
            if (prefs.getBoolean("unlockSoundEnabled", false)) {
                String soundPath = prefs.getString("unlockSound", "");
                if (!soundPath.equals("")) {
                    new SoundPlayer(context, Uri.parse(soundPath));
                }
            }

            Intent activityIntent = new Intent(context, ScreenLockNotification.class);
            // NEW_TASK is required because a receiver context has no task to start the activity
            // in; NO_HISTORY drops it once left.
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            context.startActivity(activityIntent);
        }
    }
}
