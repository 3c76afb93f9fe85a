/*
 * Only finishes ScreenLockLauncher. Unlike NoThanksListener and RateUsListener it leaves the rate
 * flag untouched, which is what lets the request come back.
 */
package com.nordalin.android.screenlock;

import android.content.DialogInterface;

/**
 * "Remind me later" in the rate dialog: closes the launcher; the rate notification comes again
 * later.
 */
final class RemindLaterListener implements DialogInterface.OnClickListener {

	private final ScreenLockLauncher launcher;

	RemindLaterListener(ScreenLockLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		launcher.finish();
	}
}
