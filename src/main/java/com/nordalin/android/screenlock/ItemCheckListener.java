/*
 * Multi-choice handler that changes only the static ScreenLockService.shakeActive flag. The change
 * is not stored and lasts until something sets the flag again.
 */
package com.nordalin.android.screenlock;

import android.content.DialogInterface;

/**
 * Checking or unchecking an item of the "Active or pause" dialog activates or pauses that feature
 * in the running service. Item id 0 is shake to lock.
 */
final class ItemCheckListener implements DialogInterface.OnMultiChoiceClickListener {

	private final ScreenLockPlayPauseSettings activity;

	ItemCheckListener(ScreenLockPlayPauseSettings activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		// which is the row position, and itemIds maps it to a feature id. Ids other than 0 do
		// nothing here.
		if (activity.itemIds[which] == 0) {
			ScreenLockService.shakeActive = isChecked;
		}
	}
}
