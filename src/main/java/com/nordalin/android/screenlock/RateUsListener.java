/*
 * Rate-dialog button handler. It stores the answered flag first, then opens the store listing for
 * this package name, falling back to the web page, and finally finishes ScreenLockLauncher.
 */
package com.nordalin.android.screenlock;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

/**
 * "Rate us" in the rate dialog: opens this app's store page, marks the rate request as answered so
 * the rate notification stops, and closes the launcher.
 */
final class RateUsListener implements DialogInterface.OnClickListener {

	private final ScreenLockLauncher launcher;
	private final Handler handler;

	RateUsListener(ScreenLockLauncher launcher, Handler handler) {
		this.launcher = launcher;
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Stored before leaving the app, so the flag is already set even if opening the store
		// throws.
		launcher.preferences.edit().putBoolean("com.nordalin.android.screenlock.RATE_ME", true).commit();
		// The package name selects this app's own listing.
		String id = launcher.getPackageName();
		try {
			launcher.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
		} catch (ActivityNotFoundException e) {
			launcher.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
		}
		// Posted so that finish runs after this callback returns.
		handler.post(launcher::finish);
	}
}
