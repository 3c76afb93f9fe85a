/*
 * Preference-screen counterpart of AnimationPreviewListener that hands the click to
 * ScreenLockSettings.launchPreview.
 */
package com.nordalin.android.screenlock;

import android.preference.Preference;

/**
 * Plays the chosen animation without locking.
 */
final class AnimationPreviewPrefListener implements Preference.OnPreferenceClickListener {

	private final ScreenLockSettings settings;

	AnimationPreviewPrefListener(ScreenLockSettings settings) {
		this.settings = settings;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		settings.launchPreview();
		// Returning true tells the preference framework the click has been handled.
		return true;
	}
}
