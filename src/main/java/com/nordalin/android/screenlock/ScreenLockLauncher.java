/*
 * Entry activity that either hands off to a lock-screen activity or, when started by one of two
 * notification actions, shows a pro or rate dialog. onCreate checks the intent action before
 * calling super, so the dialog theme can be applied in time, and records the case in
 * openedFromNotification. onResume reads that flag. In the normal case it picks ScreenLockSys or
 * ScreenLockSoft from the stored animation setting, forwards the preview extra and finishes
 * itself. In the notification case it stays open to host the dialog.
 */
package com.nordalin.android.screenlock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

public class ScreenLockLauncher extends Activity{

	/**
	 * Set in onCreate and read in onResume; true means this launch only hosts a dialog and must
	 * not forward to a lock activity.
	 */
	private boolean openedFromNotification = false;
	SharedPreferences preferences;

	/**
	 * Each button and the cancel action get their own listener object built with this activity;
	 * the rate listener also gets a Handler created on the calling thread.
	 */
	private void showRateDialog() {
		Handler handler = new Handler();

		AlertDialog.Builder builder = new AlertDialog.Builder(ScreenLockLauncher.this);
		String message = "Please take a moment to rate and review us.\n\nLet all know how you find it and help people explore good apps.";

		builder.setTitle(R.string.etc_information).setIcon(R.drawable.ic_launcher).setMessage(message)
				.setCancelable(true);

		builder.setPositiveButton("Rate us", new RateUsListener(this, handler));
		builder.setNeutralButton("Remind me later", new RemindLaterListener(this));
		builder.setNegativeButton("No thanks", new NoThanksListener(this));
		builder.setOnCancelListener(new RateCancelListener(this));

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	private void showProDialog() {
		Handler handler = new Handler();

		AlertDialog.Builder builder = new AlertDialog.Builder(ScreenLockLauncher.this);
		String message = "Get Screen Lock Pro, find more interesting features, show your professionalism and encourage the development and developers for improvement.\n\nThanks,\nScreen Lock Pro team.";

		builder.setTitle(R.string.etc_information).setIcon(R.drawable.ic_launcher).setMessage(message)
				.setCancelable(true);

		builder.setPositiveButton(R.string.go_pro, new GoProListener(this, handler));
		builder.setNegativeButton(R.string.etc_button_close, new CloseProListener(this));
		builder.setOnCancelListener(new ProCancelListener(this));

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		String action = getIntent().getAction();

		// Both notification actions are matched before super.onCreate because setTheme must run
		// before the activity is created for the dialog theme to take effect.
		if (action != null && (action.equals("com.nordalin.android.screenlock.USED_COUNT")
				|| action.equals("com.nordalin.android.screenlock.RATE_ME"))) {

			openedFromNotification = true;

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				setTheme(R.style.DeviceDefaultDialogTheme);
			} else {
				setTheme(R.style.OldDeviceDefaultDialogTheme);
			}

		}
		super.onCreate(savedInstanceState);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		if (openedFromNotification) {
			// action cannot be null here, since openedFromNotification is only set after the
			// action matched.
			if (action.equals("com.nordalin.android.screenlock.USED_COUNT")) {
				showProDialog();
			} else if (action.equals("com.nordalin.android.screenlock.RATE_ME")) {
				showRateDialog();

			}

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Passing 0 for both animations suppresses the transition when leaving this activity.
		overridePendingTransition(0, 0);

	}

	@Override
	protected void onResume() {
		super.onResume();
		overridePendingTransition(0, 0);
		if (!openedFromNotification) {
			Intent intent;

			// Values starting with "_" are system transitions and go to ScreenLockSys. Anything
			// else, including the default "0", goes to ScreenLockSoft.
			if (preferences.getString("selectSysAnimation", "0").startsWith("_")) {
				intent = new Intent(this, ScreenLockSys.class);
			} else {
				intent = new Intent(this, ScreenLockSoft.class);
			}

			// The preview flag defaults to false, so a plain launch forwards false;
			// ScreenLockSettings.launchPreview sets it to true.
			intent.putExtra("com.nordalin.android.screenlock.ANIMATION_PREVIEW",
					getIntent().getBooleanExtra("com.nordalin.android.screenlock.ANIMATION_PREVIEW", false));

			intent.setFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
			startActivity(intent);
			// Finishing right after the start keeps this activity out of the back stack; this
			// branch only runs when no dialog is pending.
			finish();
		}
	}
}
