/*
 * Two-step handler: a settings click opens a list dialog of icon names, and a tap in that dialog
 * stores the matching image resource id and broadcasts a widget update to every placed widget.
 */
package com.nordalin.android.screenlock;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;

import com.nordalin.android.libs.settings.base.SettingsItem;

/**
 * Lets the user choose the image of the lock widget. The chosen image resource is stored under
 * select_icon, which Widget reads, and the widgets are updated.
 */
final class SelectIconListener implements SettingsItem.OnClickListener, DialogInterface.OnClickListener {

    /**
     * NAMES and ICONS are parallel arrays, so the dialog row at position which picks ICONS[which].
     * For example, "Shake" at position 1 stores R.drawable.ic_shake.
     */
    private static final String[] NAMES = {"Lock", "Shake", "App icon"};
    private static final int[] ICONS = {R.mipmap.ic_locknow, R.drawable.ic_shake, R.mipmap.ic_launcher};

    private final SettingsActivity activity;

    SelectIconListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SettingsItem item) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.select_icon_title)
                .setItems(NAMES, this)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Stored before the broadcast, so Widget reads the new image when it updates.
        activity.preferences.edit().putInt(activity.getString(R.string.select_icon_key), ICONS[which]).commit();

        // Collects the ids of every placed widget of this provider. With none placed the array is
        // empty, and the broadcast updates nothing.
        int[] ids = AppWidgetManager.getInstance(activity).getAppWidgetIds(new ComponentName(activity, Widget.class));
        // Targets the Widget receiver explicitly, so only this app's provider receives the update.
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, activity, Widget.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        activity.sendBroadcast(intent);
    }
}
