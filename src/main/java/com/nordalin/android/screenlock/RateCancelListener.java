/*
 * Cancel handler for the rate dialog. Unlike NoThanksListener it stores nothing, so cancelling
 * leaves the request unanswered, just as RemindLaterListener does.
 */
package com.nordalin.android.screenlock;

import android.content.DialogInterface;

/**
 * Cancelling the rate dialog (back or a touch outside) closes the launcher.
 */
final class RateCancelListener implements DialogInterface.OnCancelListener {

	private final ScreenLockLauncher launcher;

	RateCancelListener(ScreenLockLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		launcher.finish();
	}
}
