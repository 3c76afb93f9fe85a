/*
 * Runnable that, when it runs, stops the service named by the activity's serviceIntent. It holds a
 * reference to the activity until then.
 */
package com.nordalin.android.screenlock;

/**
 * Stops the shake service once it has re-read its settings and let go of the detector.
 */
final class DelayedStopRunnable implements Runnable {

	private final ScreenLockNotification activity;

	DelayedStopRunnable(ScreenLockNotification activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.stopService(activity.serviceIntent);
	}
}
