/*
 * Runs a two-step dialog flow. Clicking the settings item builds a fresh SeekBar preset from the
 * stored volume and shows it in a dialog, and OK in that dialog stores the bar's position.
 */
package com.nordalin.android.screenlock;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.SeekBar;

import com.nordalin.android.libs.settings.base.SettingsItem;

/**
 * Lets the user set the unlock sound volume, from 0 to 100 %, stored as 0.0 to 1.0 under
 * unlock_sound_volume (0.5 until set), which ServicesLauncher plays it with.
 */
final class UnlockSoundVolumeListener implements SettingsItem.OnClickListener, DialogInterface.OnClickListener {

    private final SettingsActivity activity;
    /**
     * Replaced on every item click, so the OK handler reads the bar of the dialog shown last.
     */
    private SeekBar seekBar;

    UnlockSoundVolumeListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SettingsItem item) {
        seekBar = new SeekBar(activity);
        seekBar.setMax(100);
        // The stored fraction is scaled to the bar's 0 to 100 range and rounded to the nearest
        // step; for example, 0.5 becomes 50 and 0.736 becomes 74.
        seekBar.setProgress(Math.round(activity.preferences.getFloat(activity.getString(R.string.unlock_sound_volume_key), 0.5f) * 100));
        new AlertDialog.Builder(activity)
                .setTitle(R.string.unlock_sound_volume_title)
                .setView(seekBar)
                .setPositiveButton(R.string.etc_button_ok, this)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Progress 73 is stored as 0.73, and commit writes it synchronously. Cancel has no
        // listener, so it leaves the stored value alone.
        activity.preferences.edit().putFloat(activity.getString(R.string.unlock_sound_volume_key), seekBar.getProgress() / 100f).commit();
    }
}
