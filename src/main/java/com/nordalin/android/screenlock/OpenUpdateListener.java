/*
 * Button handler for ServicesLauncher$PackageReplacedActivity. It calls the static
 * openMainActivity with the activity as context, then finishes the activity.
 */
package com.nordalin.android.screenlock;

import android.content.DialogInterface;

/**
 * "Open..." in the update dialog: opens the app and closes the dialog screen.
 */
final class OpenUpdateListener implements DialogInterface.OnClickListener {

	private final ServicesLauncher$PackageReplacedActivity activity;

	OpenUpdateListener(ServicesLauncher$PackageReplacedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ServicesLauncher$PackageReplacedActivity.openMainActivity(activity);
		activity.finish();
	}
}
