/*
 * Screen on/off callbacks that write the plain screenOn field of ScreenLockService. The listener
 * holds no state of its own, only the service reference.
 */
package com.nordalin.android.screenlock;

import screen.ScreenListener;

/**
 * Keeps the service's screenOn flag up to date, so shakes lock only while the screen is on.
 */
final class ScreenStateListener implements ScreenListener {

	private final ScreenLockService service;

	ScreenStateListener(ScreenLockService service) {
		this.service = service;
	}

	@Override
	public void onScreenOn() {
		service.screenOn = true;
	}

	@Override
	public void onScreenOff() {
		service.screenOn = false;
	}
}
