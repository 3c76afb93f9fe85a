/*
 * Accessibility service that publishes its running instance through a static field while
 * connected, and logs the connect and disconnect events through AppHelper.
 */
package com.nordalin.android.app.screenlockapp.screenoffandlock.services;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import util.AppHelper;

import app.sensors.SensorHelper;

public final class IGAccessibilityService extends AccessibilityService
{
	public static final SensorHelper helper = new SensorHelper(27, 0);

	/**
	 * Set in onServiceConnected and cleared in onDestroy, so null means no connected instance in
	 * this process.
	 */
	public static IGAccessibilityService instance;

	@Override
	public void onAccessibilityEvent(final AccessibilityEvent e)
		{
			if (e != null)
			{
				e.toString();
			}
		}

	@Override
	public void onInterrupt()
		{
		}

	@Override
	public void onServiceConnected()
		{
			IGAccessibilityService.instance = this;
			AppHelper.logEvent(IGAccessibilityService.this, "accessibility_connected");
			super.onServiceConnected();
		}

	@Override
	public void onDestroy()
		{
			IGAccessibilityService.instance = null;
			AppHelper.logEvent(IGAccessibilityService.this, "accessibility_disconnected");
			super.onDestroy();
		}
}
