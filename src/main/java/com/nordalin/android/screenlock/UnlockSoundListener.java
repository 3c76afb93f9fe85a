package com.nordalin.android.screenlock;

import com.nordalin.android.libs.settings.base.SettingsItem;

/**
 * The unlock sound file and volume can be chosen only while the unlock sound is on.
 */
final class UnlockSoundListener implements SettingsItem.OnChangeListener {

    private final SettingsItem fileItem;
    private final SettingsItem volumeItem;

    UnlockSoundListener(SettingsItem fileItem, SettingsItem volumeItem) {
        this.fileItem = fileItem;
        this.volumeItem = volumeItem;
    }

    @Override
    public void onChange(SettingsItem item, boolean checked) {
        fileItem.setEnabled(checked);
        volumeItem.setEnabled(checked);
    }
}
