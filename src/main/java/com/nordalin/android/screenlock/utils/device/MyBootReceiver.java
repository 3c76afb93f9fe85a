/*
 * Listens for boot completion and for this app's package being replaced. On boot it calls
 * onBootCompleted on each listener in its list; on a replacement whose data string names this
 * package it starts ScreenLockNotification with the replaced flag as an extra.
 */
package com.nordalin.android.screenlock.utils.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nordalin.android.screenlock.ScreenLockNotification;

import java.util.ArrayList;
import java.util.List;

public class MyBootReceiver extends BroadcastReceiver {

    private List<NotifiableListener> listeners = new ArrayList<>();

    /**
     * Synchronized so the list is not walked while another thread holds the receiver's lock.
     */
    private synchronized void notifyListeners(){
        for (NotifiableListener listener : listeners) {
            listener.onBootCompleted();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)){
            notifyListeners();
        }
        else if(Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction()) && intent.getDataString().equals("package:com.nordalin.android.screenlock")){
            Intent activityIntent = new Intent(context, ScreenLockNotification.class);
            activityIntent.putExtra(Intent.ACTION_PACKAGE_REPLACED, true);
            // NEW_TASK is needed to start an activity from a receiver's context; NO_HISTORY keeps
            // it off the back stack once the user leaves it.
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            context.startActivity(activityIntent);
        }
    }
}
