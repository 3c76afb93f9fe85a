/*
 * Builds the system ringtone picker intent for notification sounds and starts it for a result. The
 * preselected sound comes from the stored URI string.
 */
package com.nordalin.android.screenlock;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import com.nordalin.android.libs.settings.base.SettingsItem;

/**
 * Opens the system sound picker for the lock sound, with the stored sound preselected. The choice
 * comes back to SettingsActivity.onActivityResult under 59917.
 */
final class LockSoundFilePickListener implements SettingsItem.OnClickListener {

    private final SettingsActivity activity;

    LockSoundFilePickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SettingsItem item) {
        Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, activity.getString(R.string.lock_sound_file_title));
        // An unset key reads as the empty string.
        String stored = activity.preferences.getString(activity.getString(R.string.lock_sound_file_key), "");
        if (stored.equals("")) {
            // With nothing stored, the picker offers its default-sound entry instead of marking a
            // current choice.
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
        } else {
            // The stored string is parsed back into a Uri to mark that sound in the picker.
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(stored));
        }
        // This request code must match the one SettingsActivity.onActivityResult checks.
        activity.startActivityForResult(intent, 59917);
    }
}
