/*
 * Turns screen-on and screen-off broadcasts into posted LockNotificationTasks. The filter is
 * filled in the constructor and is ready when this receiver is registered.
 */
package screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

/**
 * The service's receiver for the screen going on (LockNotificationTask mode 0) and off (mode 1): each
 * posts a LockNotificationTask that shows the lock notification again when it is enabled.
 */
public final class ScreenPowerReceiver extends BroadcastReceiver {
	public final Context context;
	public final IntentFilter filter = new IntentFilter();

	public ScreenPowerReceiver(final Context context) {
		this.context = context;
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
	}

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		// The context stored at construction is used, not the one delivered with the broadcast.
		// Any action other than screen on maps to mode 1.
		new Handler().post(new LockNotificationTask(this.context, Intent.ACTION_SCREEN_ON.equals(intent.getAction()) ? 0 : 1));
	}
}
