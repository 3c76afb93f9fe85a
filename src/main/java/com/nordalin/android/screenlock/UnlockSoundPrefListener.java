/*
 * Handles a preference click by calling ScreenLockSettings.pickRingtone with the dialog title, the
 * unlockSound name and the request code.
 */
package com.nordalin.android.screenlock;

import android.preference.Preference;

/**
 * Picks the unlock sound; the result comes back to onActivityResult under 1012197901.
 */
final class UnlockSoundPrefListener implements Preference.OnPreferenceClickListener {

	private final ScreenLockSettings settings;

	UnlockSoundPrefListener(ScreenLockSettings settings) {
		this.settings = settings;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		settings.pickRingtone("Unlock sound", "unlockSound", 1012197901);
		// Returning true marks the click as handled.
		return true;
	}
}
