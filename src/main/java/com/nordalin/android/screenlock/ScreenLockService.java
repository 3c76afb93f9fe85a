/*
 * Foreground service behind shake-to-lock. While the setting is on, it holds a partial wake lock,
 * keeps a ShakeDetector and a screen on/off receiver, and can start ScreenLockLauncher while the
 * screen is on. Each start re-reads preferences in onStart, then builds or tears down the
 * detector, receiver and wake lock to match. Static flags expose its state to the activities in
 * this package: ScreenLockNotification reads stopped, and ScreenLockPlayPauseSettings reads
 * shakeToLockEnabled and shakeActive.
 */
package com.nordalin.android.screenlock;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import com.nordalin.android.screenlock.utils.FeedbackUtils;
import com.nordalin.android.screenlock.utils.device.ScreenStateReceiver;

public class ScreenLockService extends Service {

	public static boolean shakeToLockEnabled;
	protected SharedPreferences preferences;
	protected long startTime;
	/**
	 * Set from PowerManager.isInteractive in onCreate; launchLockScreen only starts the lock
	 * screen while it is true.
	 */
	protected volatile boolean screenOn;
	protected boolean shakeDelayed;
	/**
	 * Starts true; set false when the receiver is registered or shake-to-lock is on, and true when
	 * it is turned off or the service is destroyed.
	 */
	public static boolean stopped = true;
	public static volatile boolean serviceRunning = true;
	public static volatile boolean shakeActive;
	ScreenStateReceiver screenReceiver;
	NotificationManager notificationManager;
	NotificationCompat.Builder notificationBuilder;
	Notification notification;
	private PowerManager powerManager;
	private PowerManager.WakeLock wakeLock;
	private ShakeDetector shakeDetector;
	Handler handler;
	Thread delayThread;

	/**
	 * The null check prevents a second registration on repeated starts, and the reference is
	 * cleared after unregistering so a later start can register again.
	 */
	private void updateScreenReceiver() {
		if (shakeToLockEnabled) {
			if (screenReceiver == null) {
				IntentFilter filter = new IntentFilter();
				filter.addAction(Intent.ACTION_SCREEN_ON);
				filter.addAction(Intent.ACTION_SCREEN_OFF);

				screenReceiver = new ScreenStateReceiver();
				screenReceiver.setListener(new ScreenStateListener(this));
				registerReceiver(screenReceiver, filter);
				stopped = false;
			}

		} else {
			if (screenReceiver != null) {
				unregisterReceiver(screenReceiver);
				screenReceiver = null;
			}
		}
	}

	/**
	 * Reposts under the foreground notification's id, so it updates that same notification; the
	 * text is empty when no detector exists.
	 */
	private void updateNotification() {
		String text = "";
		if (shakeDetector != null) {
			text = "Shake to screen lock";
		}

		notificationBuilder.setContentText(text);

		notificationManager.notify(101219792, notificationBuilder.build());
	}

	/**
	 * If building the detector throws, its message is shown to the user and the service stops
	 * itself.
	 */
	private void updateShakeDetector() {
		if (shakeToLockEnabled) {
			try {
				if (shakeDetector == null) {
					shakeDetector = new ShakeDetector(this);
					shakeDetector.setListener(new ShakeListener(this));
				}
			} catch (Exception e) {
				FeedbackUtils.show(this, e.getMessage() + " in your device.");
				stopSelf();
			}
		} else {
			if (shakeDetector != null) {
				shakeDetector.stop();
				shakeDetector = null;
			}
		}
	}

	private void refreshService() {
		updateShakeDetector();
		updateNotification();
	}

	private void releaseShakeDetector() {
		if (shakeDetector != null) {
			shakeDetector.stop();
			shakeDetector = null;
		}
	}

	final void stopShakeDetector() {
		releaseShakeDetector();
	}

	protected void launchLockScreen() {
		// Both static flags must be true; onStart sets shakeActive equal to shakeToLockEnabled.
		if (shakeActive && serviceRunning) {
			// Launches only while the screen is on. The detector is released first, and the next
			// onStart builds a new one.
			if (screenOn) {
				stopShakeDetector();
				Intent intent = new Intent(this, ScreenLockLauncher.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		handler = new Handler();
		startTime = System.currentTimeMillis();

		powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Only created here; onStart acquires it while shake-to-lock is on, and a partial wake
		// lock keeps the CPU running with the screen off.
		wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "com.nordalin.android.screenlock.ScreenLockService");
		screenOn = powerManager.isInteractive();
		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		Intent intent = new Intent(this, ScreenLockPlayPauseSettings.class);
		PendingIntent launchIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		/* Create notification */
		notificationBuilder = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.ic_shake)
				.setContentTitle(getString(R.string.app_name))
				.setTicker(getString(R.string.use_with_accelerometer))
				.setOngoing(true)
				.setWhen(System.currentTimeMillis() - 1000)
				.setContentIntent(launchIntent)
				.setAutoCancel(false);

		notification = notificationBuilder.build();

		notification.flags |= Notification.FLAG_ONGOING_EVENT;
	}

	@Override
	public void onDestroy() {
		serviceRunning = true;

		stopShakeDetector();

		// Each resource is released only if still held or registered, since releasing an unheld
		// wake lock or unregistering an unknown receiver throws.
		if (wakeLock.isHeld()) {
			wakeLock.release();
		}
		if (screenReceiver != null) {
			unregisterReceiver(screenReceiver);
			screenReceiver = null;
		}

		stopped = true;
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// Runs on every start, before preferences are read, putting the service in the foreground
		// with the notification built in onCreate.
		startForeground(101219792, notification);
		// Receive preferences
		shakeToLockEnabled = preferences.getBoolean("shakeToLock", false);
		shakeDelayed = preferences.getBoolean("shakeToLockDelayed", false);
		shakeActive = shakeToLockEnabled;

		// delayThread is never cleared, so the delay thread is started at most once per service
		// instance.
		if (shakeDelayed && shakeToLockEnabled && delayThread == null) {
			DelayedShakeRunnable delayed = new DelayedShakeRunnable(this);
			delayThread = new Thread(delayed);
			delayThread.start();
		}

		// Receiver and detector are brought in line with the setting first, then the wake lock and
		// stopped flag.
		updateScreenReceiver();
		refreshService();
		if (shakeToLockEnabled) {
			if (!wakeLock.isHeld()) {
				wakeLock.acquire();
			}

			stopped = false;
		} else {
			if (wakeLock.isHeld()) {
				wakeLock.release();
			}
			stopped = true;
		}
	}
}
