/*
 * Button handler for ScreenLockNotification's update dialog. It opens the main screen first and
 * then finishes, so the new screen is started before this one closes.
 */
package com.nordalin.android.screenlock;

import android.content.DialogInterface;

/**
 * "Open" in the update dialog: opens the app and closes the dialog screen.
 */
final class OpenAppListener implements DialogInterface.OnClickListener {

	private final ScreenLockNotification activity;

	OpenAppListener(ScreenLockNotification activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.openMainActivity();
		activity.finish();
	}
}
