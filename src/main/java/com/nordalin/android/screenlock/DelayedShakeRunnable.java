/*
 * Mutes shaking through the static ScreenLockService.shakeActive flag, sleeps, and then restores
 * the flag from the service's shakeToLockEnabled setting.
 */
package com.nordalin.android.screenlock;

/**
 * Runs on its own thread when shake to lock is delayed: shakes are ignored for the first five
 * seconds after the service starts.
 */
final class DelayedShakeRunnable implements Runnable {

	private static final long DELAY = 5000;

	private final ScreenLockService service;

	DelayedShakeRunnable(ScreenLockService service) {
		this.service = service;
	}

	@Override
	public void run() {
		ScreenLockService.shakeActive = false;
		try {
			Thread.sleep(DELAY);
		} catch (InterruptedException e) {
			// An interrupt ends the run early and leaves shakeActive false.
			return;
		}
		// The setting is read after the sleep, so a value changed during the wait is the one used.
		ScreenLockService.shakeActive = service.shakeToLockEnabled;
	}
}
