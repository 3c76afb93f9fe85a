/*
 * Button handler usable by any Activity that shows an update dialog. It finishes that activity and
 * ignores which button was pressed.
 */
package com.nordalin.android.screenlock;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * "Close" in an update dialog: closes the screen that shows it.
 */
final class CloseUpdateListener implements DialogInterface.OnClickListener {

	private final Activity activity;

	CloseUpdateListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
