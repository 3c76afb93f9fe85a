/*
 * Adapter between ShakeDetector and ScreenLockService. Each reported shake calls launchLockScreen,
 * with no check of its own.
 */
package com.nordalin.android.screenlock;

/**
 * A shake asks the service to open the lock screen.
 */
final class ShakeListener implements ShakeDetector.Listener {

	private final ScreenLockService service;

	ShakeListener(ScreenLockService service) {
		this.service = service;
	}

	@Override
	public void onShake() {
		service.launchLockScreen();
	}
}
