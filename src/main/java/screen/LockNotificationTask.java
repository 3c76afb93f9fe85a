/*
 * A deferred check, run as a posted Runnable. It reads one stored boolean from the
 * screen-off-and-lock preferences and, if it is true, shows the lock notification using the
 * application context. ScreenPowerReceiver posts it with mode 0 when the screen comes on and 1
 * when it goes off.
 */
package screen;

import android.content.Context;

import app.ralvafen.panels.ScreenOffNotificationFragment;

import app.settings.ScreenOffAndLockFragment;

/**
 * Runs one deferred preference check. Both the zero mode and every other mode take the same path.
 */
public final class LockNotificationTask implements Runnable {
	public final int mode;
	public final Context context;

	public LockNotificationTask(final Context context, final int mode) {
		this.mode = mode;
		this.context = context;
	}

	@Override
	public final void run() {
		// Both branches show the lock notification only when the stored boolean is true. The
		// default is false, so a missing preference shows nothing.
		switch (mode) {
			case 0: {
				if (ScreenOffAndLockFragment.getPrefs(context)
						.getBoolean("8d58d2e7c4fbf32fd1da8c4c5d8b438d", false)) {
					ScreenOffNotificationFragment.showLockNotification(context.getApplicationContext());
				}

				break;
			}
			default: {
				if (ScreenOffAndLockFragment.getPrefs(context)
						.getBoolean("8d58d2e7c4fbf32fd1da8c4c5d8b438d", false)) {
					ScreenOffNotificationFragment.showLockNotification(context.getApplicationContext());
				}
			}
		}
	}
}
