/*
 * Cancel handler for the pro dialog. It ends the launcher the same way CloseProListener does for
 * the Close button.
 */
package com.nordalin.android.screenlock;

import android.content.DialogInterface;

/**
 * Cancelling the pro dialog (back or a touch outside) closes the launcher.
 */
final class ProCancelListener implements DialogInterface.OnCancelListener {

	private final ScreenLockLauncher launcher;

	ProCancelListener(ScreenLockLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		launcher.finish();
	}
}
