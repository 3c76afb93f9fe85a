/*
 * Activity with no screen of its own that re-applies the app's settings. It starts or stops
 * ScreenLockService, posts or cancels the ongoing "tap to lock" notification, and now and then
 * posts a pro or rate prompt. onCreate does everything in one pass. When the extras flag a package
 * update, it first stops the service, resets the prompt counters and shows an update dialog. It
 * then skips the prompt step and the final finish, so the dialog stays up. The prompt counters
 * live in default shared preferences under keys equal to the actions ScreenLockLauncher checks.
 */
package com.nordalin.android.screenlock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import com.nordalin.android.app.screenlockapp.base.MainActivity;
import com.nordalin.android.screenlock.utils.UsageTracker;

import java.util.Random;

public class ScreenLockNotification extends Activity {

	private NotificationManager notificationManager;
	Intent serviceIntent;

	/**
	 * Zeroes the usage counter, resets the threshold multiplier to 1 and clears the rate flag, so
	 * the prompt cycle starts over after an update.
	 */
	private void resetUsageCounter(SharedPreferences pref) {
		pref.edit().putInt("com.nordalin.android.screenlock.USED_COUNT", 0)
				.putInt("com.nordalin.android.screenlock.USED_COUNT_TIMES", 1)
				.putBoolean("com.nordalin.android.screenlock.RATE_ME", false)
				.commit();
	}

	/**
	 * Cancels the lock-now notification under the same id onCreate posts it with, then stops the
	 * service; the returned result is not used by its caller.
	 */
	private boolean stopLockService() {
		notificationManager.cancel(101219791);
		return stopService(serviceIntent);
	}

	private void showProNotification() {
		Intent intent = new Intent(this, ScreenLockLauncher.class);
		intent.setAction("com.nordalin.android.screenlock.USED_COUNT");
		// Both prompt notifications post under notification id 101219799, so a new prompt replaces
		// an earlier one; the differing actions keep their PendingIntents apart despite the shared
		// request code 0.
		PendingIntent launchIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

		/* Create notification */
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this);

		Notification notification = builder.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle("Info: Screen Lock")
				.setContentText("Get more interesting features with Pro ...")
				.setTicker("Info!")
				.setAutoCancel(true)
				.setWhen(System.currentTimeMillis())
				.setContentIntent(launchIntent)
				.build();
		
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		notificationManager.notify(101219799, notification);

	}

	private void showRateNotification() {
		Intent intent = new Intent(this, ScreenLockLauncher.class);
		intent.setAction("com.nordalin.android.screenlock.RATE_ME");
		PendingIntent launchIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

		/* Create notification */
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this);

		Notification notification = builder.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle("Info: Screen Lock")
				.setContentText("Please take a moment to ...")
				.setTicker("Info!")
				.setAutoCancel(true)
				.setWhen(System.currentTimeMillis())
				.setContentIntent(launchIntent)
				.build();

		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		notificationManager.notify(101219799, notification);

	}

	private void showUpdatedDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(R.string.etc_information)
				.setIcon(R.drawable.ic_launcher)
				.setMessage(
						"Screen Lock updated. \n\nDon't forget to rate, review and share if you like it.\n\nThanks,\nScreen Lock team.")
				.setCancelable(true);

		builder.setPositiveButton(R.string.etc_button_open, new OpenAppListener(this));
		builder.setNegativeButton(R.string.etc_button_close, new CloseUpdateListener(this));

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Not private, unlike the other helpers, so it can be called from outside this class;
	 * FLAG_ACTIVITY_NEW_TASK starts MainActivity in a new task.
	 */
	final void openMainActivity() {
		Intent intent = new Intent(this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate for it to apply.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			setTheme(R.style.DeviceDefaultDialogTheme);
		}
		super.onCreate(savedInstanceState);

		serviceIntent = new Intent(this, ScreenLockService.class);
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		boolean updated = false;
		Bundle bundle = getIntent().getExtras();

		if (bundle != null) {
			// The update case is detected only from a boolean extra keyed by
			// ACTION_PACKAGE_REPLACED; a missing bundle or missing extra counts as not updated.
			updated = bundle.getBoolean(Intent.ACTION_PACKAGE_REPLACED, false);
			if (updated) {
				stopLockService();
				resetUsageCounter(preferences);
				showUpdatedDialog();
			}
		}

		/* Shake to lock */
		if (preferences.getBoolean("shakeToLock", false)) {
			startService(serviceIntent);
		} else {
			// With shake-to-lock off but the static stopped flag saying the service still runs,
			// the service is started once more so its onStart reads the new setting and releases
			// its detector and wake lock; DelayedStopRunnable is posted to run one second later.
			if (!ScreenLockService.stopped) {
				startService(serviceIntent);
				new Handler().postDelayed(new DelayedStopRunnable(this), 1000);
			} else {
				stopService(serviceIntent);
			}
		}

		/* Create notification or kill it */
		if (preferences.getBoolean("useNotification", false)) {
			Intent intent = new Intent(this, ScreenLockLauncher.class);
			PendingIntent launchIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

			/* Create notification */
			NotificationCompat.Builder builder = new NotificationCompat.Builder(this);

			Notification notification = builder.setSmallIcon(R.drawable.ic_locknow)
					.setContentTitle(getString(R.string.app_name))
					.setContentText("Tap here to lock screen.")
					.setTicker(getString(R.string.app_name))
					.setPriority(NotificationCompat.PRIORITY_MAX)
					.setWhen(System.currentTimeMillis())
					.setContentIntent(launchIntent)
					.setAutoCancel(false)
					.build();

			// FLAG_ONGOING_EVENT keeps the user from dismissing it; tapping it opens
			// ScreenLockLauncher with no action, which goes straight to a lock activity.
			notification.flags |= Notification.FLAG_ONGOING_EVENT;

			notificationManager.notify(101219791, notification);
		} else {
			// Same id as the post above, so turning the option off removes it.
			notificationManager.cancel(101219791);
		}

		/* Prompt to buy pro or rate on Google Play */
		if (!updated) {
			// finish runs whether or not UsageTracker allows a prompt, as long as no update dialog
			// is showing.
			if (UsageTracker.getInstance(this).shouldPrompt()) {
				int usedCount = preferences.getInt("com.nordalin.android.screenlock.USED_COUNT", 0);
				int usedCountTimes = preferences.getInt("com.nordalin.android.screenlock.USED_COUNT_TIMES", 1);

				// The threshold grows with each prompt: the multiplier starts at 1 and stops at 9,
				// so prompts need 9, 18, 27 and up to 81 stored uses. Example: multiplier 2 and
				// count 18 pass the check, the multiplier becomes 3 and the count is saved as 0.
				if (usedCount >= usedCountTimes * 9) {
					// A coin flip picks pro or rate; if rate is picked but its flag is already
					// set, nothing is posted, yet the counters below are still reset.
					boolean pro = new Random().nextBoolean();

					if (usedCountTimes < 9)
						usedCountTimes++;

					if(pro){
						showProNotification();
					}else{
						if (!preferences.getBoolean("com.nordalin.android.screenlock.RATE_ME", false)) {
							showRateNotification();
						}
					}

					// Save to preferences
					preferences.edit()
							.putInt("com.nordalin.android.screenlock.USED_COUNT", 0)
							.putInt("com.nordalin.android.screenlock.USED_COUNT_TIMES", usedCountTimes)
							.commit();
				}
			}

			finish();
		}
	}
}
