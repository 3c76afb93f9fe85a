/*
 * Handles a preference click by delegating to ScreenLockSettings.showWidgetDialog.
 */
package com.nordalin.android.screenlock;

import android.preference.Preference;

/**
 * Shows how to add the lock widget.
 */
final class WidgetPrefListener implements Preference.OnPreferenceClickListener {

	private final ScreenLockSettings settings;

	WidgetPrefListener(ScreenLockSettings settings) {
		this.settings = settings;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		settings.showWidgetDialog();
		// Returning true consumes the click.
		return true;
	}
}
