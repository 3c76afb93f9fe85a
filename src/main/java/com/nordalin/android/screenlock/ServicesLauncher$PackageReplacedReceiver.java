/*
 * Starts PackageReplacedActivity in a new task when a PACKAGE_REPLACED broadcast names this app's
 * own package. Other packages and other actions do nothing.
 */
package com.nordalin.android.screenlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ServicesLauncher$PackageReplacedReceiver extends BroadcastReceiver {

   private static final String TAG = ServicesLauncher$PackageReplacedReceiver.class.getName();

    @Override
    public final void onReceive(Context context, Intent intent) {

        final String action = intent.getAction();
        final String packageName = context.getApplicationContext().getPackageName();

        switch (action) {
            case Intent.ACTION_PACKAGE_REPLACED: {

                final String data = intent.getDataString(); // A package:app-name URI.

                // Matches only when the data is exactly "package:" plus this app's package name,
                // so an update of any other app is ignored.
                if (data.equals("package:" + packageName)) {
                    final Intent activityIntent = new Intent(context, ServicesLauncher$PackageReplacedActivity.class);
                    // NEW_TASK is required when starting an activity from a receiver's context.
                    activityIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(activityIntent);
                }
            }
            break;
        }
    }
}
