/*
 * Handles OK on the widget configuration screen in a fixed order: check that a lock type is
 * chosen, save the per-widget settings, redraw the widget, announce the change on the EventBus,
 * then return the id and close. updateWidget receives only the widget id, not the icon or the lock
 * type, so those values are saved before it runs.
 */
package com.nordalin.android.app.screenlockapp.screenoffandlock.widget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import app.widget.config.IconCustomizer;

import events.EventBus;
import events.BusEvent;

import org.json.JSONException;

/**
 * OK on the widget configuration: saves the icon and the lock type (1 admin, 2 smart lock) under
 * the widget's id, draws the widget with them and returns RESULT_OK with the id. Nothing is saved
 * while no lock type is checked.
 */
public final class OkClickListener implements View.OnClickListener {
    public final WidgetConfigureActivity activity;
    public final RadioButton adminLockRadio;
    public final RadioButton smartLockRadio;
    public final IconCustomizer iconPanel;

    public OkClickListener(WidgetConfigureActivity activity, RadioButton adminLockRadio, RadioButton smartLockRadio, IconCustomizer iconPanel) {
        this.activity = activity;
        this.adminLockRadio = adminLockRadio;
        this.smartLockRadio = smartLockRadio;
        this.iconPanel = iconPanel;
    }

    @Override
    public final void onClick(View view) {
        // With neither radio button checked, the click is ignored and the screen stays open.
        if (!adminLockRadio.isChecked() && !smartLockRadio.isChecked()) {
            return;
        }
        Context context = activity.getApplicationContext();
        int widgetId = activity.widgetId;
        try {
            // Both keys end in the widget id, so each widget keeps its own icon and lock type. For
            // widget 42 the suffix is "_42".
            WidgetConfigureActivity.getPrefs(context).edit()
                    .putString("9d2b1ad5bbc16c44d49116dc213c53f2_" + widgetId, iconPanel.icon.toJson())
                    .putInt("ec15d6b3f7e7673bb0d4c4ece4f9b660_" + widgetId, adminLockRadio.isChecked() ? 1 : 2)
                    .apply();
        } catch (JSONException e) {
            // If the icon cannot be turned into JSON, apply is never reached. Nothing is saved or
            // returned, and the screen stays open.
            e.printStackTrace();
            return;
        }
        Widget.updateWidget(context, AppWidgetManager.getInstance(context), widgetId);
        // The widget list (WidgetListFragment) rebuilds itself with the new widget on resume.
        EventBus.post(new BusEvent("33002b26c9a5e5e4184f29c7714bfb92", null));
        // The extra must carry the widget id so the launcher can place the widget.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        activity.finish();
    }
}
