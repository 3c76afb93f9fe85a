/*
 * Pro-dialog button handler. It tries the store app first, falls back to the store's web page, and
 * then finishes ScreenLockLauncher.
 */
package com.nordalin.android.screenlock;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

/**
 * "Go Pro" in the pro dialog: opens the pro version's store page and closes the launcher.
 */
final class GoProListener implements DialogInterface.OnClickListener {

	private final ScreenLockLauncher launcher;
	private final Handler handler;

	GoProListener(ScreenLockLauncher launcher, Handler handler) {
		this.launcher = launcher;
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			launcher.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.nordalin.android.screenlockpro")));
		} catch (ActivityNotFoundException e) {
			launcher.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.nordalin.android.screenlockpro")));
		}
		// finish is posted through the handler, so it runs after this click callback returns and
		// after the store activity has been started.
		handler.post(launcher::finish);
	}
}
