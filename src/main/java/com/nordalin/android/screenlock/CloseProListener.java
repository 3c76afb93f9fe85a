/*
 * Dialog button handler that only finishes ScreenLockLauncher and ignores which button was
 * pressed.
 */
package com.nordalin.android.screenlock;

import android.content.DialogInterface;

/**
 * "Close" in the pro dialog: closes the launcher.
 */
final class CloseProListener implements DialogInterface.OnClickListener {

	private final ScreenLockLauncher launcher;

	CloseProListener(ScreenLockLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		launcher.finish();
	}
}
