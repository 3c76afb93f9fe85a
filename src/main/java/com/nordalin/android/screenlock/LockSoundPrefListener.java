/*
 * Preference-screen click handler. It asks ScreenLockSettings.pickRingtone for a picker with a
 * fixed title, the lockSound key and its request code, and reports the click as handled.
 */
package com.nordalin.android.screenlock;

import android.preference.Preference;

/**
 * Picks the lock sound; the result comes back to onActivityResult under 1012197902.
 */
final class LockSoundPrefListener implements Preference.OnPreferenceClickListener {

	private final ScreenLockSettings settings;

	LockSoundPrefListener(ScreenLockSettings settings) {
		this.settings = settings;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		settings.pickRingtone("Lock sound", "lockSound", 1012197902);
		return true;
	}
}
