/*
 * Change handler that enables or disables the two given rows together with the checkbox;
 * unchecking it disables both. The same class serves the lock sound and the unlock sound by
 * receiving different rows.
 */
package com.nordalin.android.screenlock;

import com.nordalin.android.libs.settings.base.SettingsItem;

/**
 * A sound's file and volume can be chosen only while that sound is on (the lock and the unlock sound).
 */
final class LockSoundListener implements SettingsItem.OnChangeListener {

    private final SettingsItem fileItem;
    private final SettingsItem volumeItem;

    LockSoundListener(SettingsItem fileItem, SettingsItem volumeItem) {
        this.fileItem = fileItem;
        this.volumeItem = volumeItem;
    }

    @Override
    public void onChange(SettingsItem item, boolean checked) {
        fileItem.setEnabled(checked);
        volumeItem.setEnabled(checked);
    }
}
