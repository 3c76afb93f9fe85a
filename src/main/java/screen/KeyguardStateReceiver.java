/*
 * Keeps AppState's screen and keyguard flags current and sends unlock events out to
 * KeyguardListener objects. The ScreenListener callbacks set the screen flag and schedule delayed
 * follow-up tasks on a Handler for the calling thread. onReceive turns unlock broadcasts into a
 * dispatch through the static instance, so nothing is delivered while instance is null.
 * Registration, removal and dispatch all go through the synchronized updateListeners.
 */
package screen;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.view.Display;

import tasks.DelayedTask;
import androidx.annotation.NonNull;
import listeners.ChangeNotifier;

import java.util.Vector;

import tasks.KeyguardCheckTask;

import util.AppState;

/**
 * Tracks screen and keyguard state in AppState's static flags and notifies registered listeners
 * on unlock.
 */
public final class KeyguardStateReceiver extends BroadcastReceiver implements ScreenListener {
	public final KeyguardManager keyguardManager;
	public final Vector<KeyguardListener> listeners;
	/**
	 * onReceive dispatches through this static reference, not through the receiver object that got
	 * the broadcast.
	 */
	public static volatile KeyguardStateReceiver instance;
	public ScreenReceiver screenReceiver;
	public boolean registered = false;

	public KeyguardStateReceiver(@NonNull final Context context) {
		keyguardManager = (KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE);
		listeners = new Vector<>();

		final DisplayManager displayManager = (DisplayManager)context.getSystemService(Context.DISPLAY_SERVICE);

		// Without a DisplayManager the screen is taken to be on.
		AppState.isScreenOn = displayManager == null ||
				             displayManager.getDisplay(Display.DEFAULT_DISPLAY).getState()
						             == Display.STATE_ON;
		AppState.isKeyguardLocked = keyguardManager.isKeyguardLocked();
	}

	/**
	 * Every notifier posted for this dispatch carries false as its unlocked flag.
	 */
	public final void dispatchUnlock() {
		updateListeners(true, false, false, null);
	}

	@Override
	public final void onScreenOn() {
		// A DelayedTask is posted 250 ms later on this thread's Handler.
		AppState.isScreenOn = true;
		(new Handler()).postDelayed(new DelayedTask(this, 27), 250);
	}

	@Override
	public final void onScreenOff() {
		AppState.isScreenOn = false;
		final Handler handler = new Handler();
		// The keyguard state is read again 150 ms after screen off.
		handler.postDelayed(new KeyguardCheckTask(9, this, handler), 150);
	}

	/**
	 * One synchronized entry point for three operations: dispatch posts one ChangeNotifier per
	 * listener, register adds a non-null listener, and any other call removes the given listener.
	 * Afterwards it removes null entries from the list.
	 */
	public final synchronized void updateListeners(final boolean dispatch,
	                                               final boolean unlocked,
	                                               final boolean register,
	                                               final KeyguardListener listener) {
		if(dispatch) {
			final Handler handler = new Handler();
			for(final KeyguardListener _listener : listeners) {
				handler.post(new ChangeNotifier(this, unlocked, _listener));
			}
		} else if(register && listener != null) {
			listeners.add(listener);
		} else {
			listeners.remove(listener);
		}

		int i = 0;
		while(i < listeners.size()) {
			if(listeners.get(i) == null) {
				listeners.remove(i);
			}

			i++;
		}
	}

	@Override
	public final void onReceive(@NonNull final Context context, final Intent intent) {

		final String action = intent.getAction();

		if(action == null) {
			return;
		}

		boolean shouldDispatch = false;
		// These actions dispatch only when the flag still says locked and they clear it, so
		// repeats before the next lock don't dispatch again.
		if(action.equals(Intent.ACTION_USER_PRESENT) || action.equals(Intent.ACTION_USER_UNLOCKED)) {
			// Only dispatch once per lock cycle
			if(AppState.isKeyguardLocked) {
				AppState.isKeyguardLocked = false;
				if(instance != null) {
					shouldDispatch = true;
				}
			}
		} else if(action.equals("5d990675425e2934c6ff41414cb7071a")) {
			if(instance != null) {
				shouldDispatch = true;
			}
		}

		if(shouldDispatch) {
			instance.dispatchUnlock();
		}
	}
}
