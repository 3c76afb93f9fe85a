/*
 * Button handler for ScreenLockPlayPauseSettings that only finishes the activity. The checkbox
 * changes already took effect through ItemCheckListener, so nothing is saved here.
 */
package com.nordalin.android.screenlock;

import android.content.DialogInterface;

/**
 * "Done" in the "Active or pause" dialog: closes the dialog screen.
 */
final class DoneListener implements DialogInterface.OnClickListener {

	private final ScreenLockPlayPauseSettings activity;

	DoneListener(ScreenLockPlayPauseSettings activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
