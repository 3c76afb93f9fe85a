/*
 * Preference-screen click handler that hands the work to ScreenLockSettings.openStorePage and
 * reports the click as handled.
 */
package com.nordalin.android.screenlock;

import android.preference.Preference;

/**
 * Opens the pro version's store page.
 */
final class GoProPrefListener implements Preference.OnPreferenceClickListener {

	private final ScreenLockSettings settings;

	GoProPrefListener(ScreenLockSettings settings) {
		this.settings = settings;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		settings.openStorePage();
		return true;
	}
}
