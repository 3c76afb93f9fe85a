/*
 * Home-screen widget provider whose single image shows a per-widget icon and, when tapped,
 * broadcasts back to this provider to start a lock action. updateWidget reads the icon and lock
 * type that WidgetConfigureActivity stored in shared preferences, builds the click broadcast and
 * pushes the RemoteViews; onUpdate and options changes call it per widget id. onReceive maps the
 * two tap actions to a WidgetActionTask posted on a Handler, and onDeleted clears the preference
 * entries of removed widgets.
 */
package com.nordalin.android.app.screenlockapp.screenoffandlock.widget;

import app.widget.config.IconDrawable;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RemoteViews;

import com.nordalin.android.screenlock.R;

public class Widget extends AppWidgetProvider {
    public  static  void updateWidget(Context context, AppWidgetManager appWidgetManager,
                                      int appWidgetId) {
        IconDrawable iconDrawable = WidgetConfigureActivity.loadWidgetConfig(context, appWidgetId);

        Intent tapIntent = new Intent(context, Widget.class);
        // Lock types 1 and 2 each get their own action; 0 or any other value leaves the intent
        // without an action, so onReceive matches neither branch and a tap starts nothing.
        int lockType = WidgetConfigureActivity.getLockType(context, appWidgetId);
        switch (lockType) {
            case 1:
                tapIntent.setAction("755a18a5579d3dac7d2e629943ab21ac");
                break;

            case 2:
                tapIntent.setAction("802540c1cee43a3ae0e782eecb87b65c");
                break;

            case 0:
            default:
                break;
        }


        int flags = 0;
        // Android 12 and later require every PendingIntent to declare its mutability, so
        // FLAG_IMMUTABLE is added only there.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        }
        else {
            flags = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        // Every widget uses request code 6521, so widgets with the same lock type, whose intents
        // are equal, share one PendingIntent, which FLAG_UPDATE_CURRENT simply refreshes.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 6521, tapIntent, flags);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.screenoffandlock_widget);
        views.setImageViewBitmap(R.id.appwidget_imageView, iconDrawable.createDefaultBitmap(context.getResources()));
        views.setOnClickPendingIntent(R.id.appwidget_imageView, pendingIntent);
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();

        // The no-argument Handler binds to the calling thread's Looper, the main thread for a
        // receiver, so the posted WidgetActionTask runs after onReceive returns.
        Handler handler = new Handler();

        // Stored lock type 1 arrives here as argument 0 and type 2 as argument 1.
        if("755a18a5579d3dac7d2e629943ab21ac".equals(action)) {
            handler.post(new tasks.WidgetActionTask(context, 0));
        }
        else if("802540c1cee43a3ae0e782eecb87b65c".equals(action)) {
            handler.post(new tasks.WidgetActionTask(context, 1));
        }
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {

            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        updateWidget(context, appWidgetManager, appWidgetId);
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        // Each removed id drops three entries: the icon JSON read by loadWidgetConfig, a second
        // per-widget entry, and the lock type read by getLockType.
        for (int appWidgetId : appWidgetIds) {
            WidgetConfigureActivity.getPrefs(context)
                    .edit().remove("9d2b1ad5bbc16c44d49116dc213c53f2_" + appWidgetId).apply();
            WidgetConfigureActivity.getPrefs(context)
                    .edit().remove("2d0fbdf79142a024af131c89984a3215_" + appWidgetId).apply();

            WidgetConfigureActivity.getPrefs(context)
                    .edit().remove("ec15d6b3f7e7673bb0d4c4ece4f9b660_" + appWidgetId).apply();
        }
    }

    @Override
    public final void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
    }

    @Override
    public final void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
    }
}
