/*
 * Click handler that shows the media volume panel without changing the volume level.
 */
package com.nordalin.android.screenlock;

import android.content.Context;
import android.media.AudioManager;

import com.nordalin.android.libs.settings.base.SettingsItem;

/**
 * The lock sound plays at the media volume, so this shows the system's media volume control.
 */
final class LockSoundVolumeListener implements SettingsItem.OnClickListener {

    private final SettingsActivity activity;

    LockSoundVolumeListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SettingsItem item) {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // ADJUST_SAME leaves the volume as it is, and FLAG_SHOW_UI makes the system show its
        // volume control so the user can change it.
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
    }
}
