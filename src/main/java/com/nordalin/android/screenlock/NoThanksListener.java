/*
 * Stores true under the rate-request flag key and then finishes ScreenLockLauncher. commit writes
 * synchronously before finish, so the flag is stored even though the activity is closing.
 */
package com.nordalin.android.screenlock;

import android.content.DialogInterface;

/**
 * "No thanks" in the rate dialog: marks the rate request as answered, so the rate notification
 * stops, and closes the launcher.
 */
final class NoThanksListener implements DialogInterface.OnClickListener {

	private final ScreenLockLauncher launcher;

	NoThanksListener(ScreenLockLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		launcher.preferences.edit().putBoolean("com.nordalin.android.screenlock.RATE_ME", true).commit();
		launcher.finish();
	}
}
