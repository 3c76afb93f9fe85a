/*
 * Shows an update notice dialog on every start, and before that resets preferences when the
 * "first_time" boolean, default true, is still unset or true. The reset clears all default
 * SharedPreferences, then writes first_time as false plus default animation and vibration entries.
 * On a later update first_time is already false, so only the dialog appears. openMainActivity
 * starts MainActivity in a new task from the application context.
 */
package com.nordalin.android.screenlock;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AlertDialog;

import com.nordalin.android.app.screenlockapp.base.MainActivity;

public final class ServicesLauncher$PackageReplacedActivity extends Activity {
    static void openMainActivity(ServicesLauncher$PackageReplacedActivity activity) {
        Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Reset preferences to their defaults on the first run after an update
        if (preferences.getBoolean("first_time", true)) {

            // clear() also removes "first_time", which is why it is written back as false below;
            // without that the reset would repeat on every start.
            preferences.edit().clear().commit();

            final SharedPreferences.Editor editor = preferences.edit();

            editor.putBoolean("first_time", false);

            // Same SDK split SettingsActivity uses to choose its animation arrays; each branch
            // writes a name and its _index entry together.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                editor.putString(getString(R.string.animation_key), "ArrowBox");
                editor.putInt(getString(R.string.animation_key) + "_index", 5);
            } else {
                editor.putString(getString(R.string.animation_key), "_take_down");
                editor.putInt(getString(R.string.animation_key) + "_index", 4);
            }

            editor.putInt(getString(R.string.lock_vibration_strength_key) + "_index", 1);

            editor.commit();
        }

        // The androidx AlertDialog needs an AppCompat theme, which a plain Activity need not have,
        // so the builder gets a themed wrapper context.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.Theme_AppCompat_Dialog_Alert));
        builder.setTitle("Information")
                .setMessage(getString(R.string.app_name) + " updated. \n\n" +
                        "We need to know your expectations for future updates. " +
                        "Don't forget to rate, review and share if you like it.\n\n" +
                        "Thanks,\n" +
                        "Team screenlock.example")
                .setCancelable(true);
        OpenUpdateListener openListener = new OpenUpdateListener(this);
        builder.setNeutralButton("Open...", openListener);
        builder.setPositiveButton("Close", new CloseUpdateListener(this));
        builder.create().show();
    }
}
