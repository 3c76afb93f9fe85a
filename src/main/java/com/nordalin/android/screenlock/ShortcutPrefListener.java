/*
 * Handles a preference click by delegating to ScreenLockSettings.createShortcut.
 */
package com.nordalin.android.screenlock;

import android.preference.Preference;

/**
 * Adds the lock shortcut to the home screen.
 */
final class ShortcutPrefListener implements Preference.OnPreferenceClickListener {

	private final ScreenLockSettings settings;

	ShortcutPrefListener(ScreenLockSettings settings) {
		this.settings = settings;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		settings.createShortcut();
		// Returning true marks the click as handled, so no default preference handling follows.
		return true;
	}
}
