/*
 * Button handler for ScreenLockPlayPauseSettings. It asks the activity to open the settings and
 * then finishes it, so the dialog screen does not stay behind the settings.
 */
package com.nordalin.android.screenlock;

import android.content.DialogInterface;

/**
 * "Settings..." in the "Active or pause" dialog: opens the settings and closes the dialog screen.
 */
final class OpenSettingsListener implements DialogInterface.OnClickListener {

	private final ScreenLockPlayPauseSettings activity;

	OpenSettingsListener(ScreenLockPlayPauseSettings activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.openSettings();
		activity.finish();
	}
}
