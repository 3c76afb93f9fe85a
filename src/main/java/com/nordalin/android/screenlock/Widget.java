/*
 * onUpdate gives every placed widget the same views: one click PendingIntent with request code 789
 * that broadcasts a custom action to this class, and the icon stored under select_icon_key, or
 * ic_locknow when nothing is stored. onReceive lets the AppWidgetProvider base dispatch first.
 * Then, for that custom action only, it wraps a ScreenLockLauncher start in an activity
 * PendingIntent and sends it.
 */
package com.nordalin.android.screenlock;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

/**
 * Home screen widget. A tap on the image sends a broadcast back to this provider, which then
 * launches ScreenLockLauncher.
 */
public class Widget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int i = 0; i < appWidgetIds.length; i++) {

            Intent intentUpdate = new Intent(context, getClass());

            // Must equal the action onReceive compares against, or taps do nothing.
            intentUpdate.setAction("com.nordalin.android.ec87bf84e3e302b81922a822b896bff8");

            // The fixed code 789 and FLAG_UPDATE_CURRENT make all instances share one
            // PendingIntent; FLAG_IMMUTABLE states the mutability that newer Android versions
            // require.
            PendingIntent pendingUpdate = PendingIntent.getBroadcast(
                    context, 789,
                    intentUpdate, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            RemoteViews appWidgetViews = new RemoteViews(context.getPackageName(),
                    R.layout.widget);
            appWidgetViews.setOnClickPendingIntent(R.id.imageView, pendingUpdate);

            int defaultId = -1;

            int iconId = PreferenceManager.getDefaultSharedPreferences(context).getInt(context.getString(R.string.select_icon_key), defaultId);

            // Example: with no stored value getInt returns -1, so the default icon is shown; any
            // other number is used as the image resource.
            if (iconId == defaultId) {
                appWidgetViews.setImageViewResource(R.id.imageView, R.mipmap.ic_locknow);
            } else {
                appWidgetViews.setImageViewResource(R.id.imageView, iconId);
            }

            appWidgetManager.updateAppWidget(appWidgetIds[i], appWidgetViews);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Called first so standard widget broadcasts still reach onUpdate; the custom action
        // passes through it too.
        super.onReceive(context, intent);
        final String action = intent.getAction();
        if (action.equals("com.nordalin.android.ec87bf84e3e302b81922a822b896bff8")) {
            final Intent launchIntent = new Intent(context, ScreenLockLauncher.class);
            // NEW_TASK is needed because a receiver's context is not an activity.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pending = PendingIntent.getActivity(context, 789, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            try {
                pending.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }
    }
}
