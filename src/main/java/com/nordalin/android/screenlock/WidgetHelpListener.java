/*
 * Pops up an AlertDialog with fixed step-by-step instructions for placing the widget when a
 * settings item is clicked.
 */
package com.nordalin.android.screenlock;

import android.app.AlertDialog;

import com.nordalin.android.libs.settings.base.SettingsItem;

/**
 * Shows how to add the lock widget to the home screen.
 */
final class WidgetHelpListener implements SettingsItem.OnClickListener {

    private final SettingsActivity activity;

    WidgetHelpListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SettingsItem item) {
        // The steps are an inline English string, not a resource. OK has no listener, so OK, a
        // back press or a tap outside just dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.etc_adding_widget)
                .setMessage(" 1. Go to Home screen\n 2. Long click on empty space\n"
                        + " 3. Select Widget from list\n 4. Click Screen Lock")
                .setCancelable(true)
                .setPositiveButton(R.string.etc_button_ok, null)
                .show();
    }
}
