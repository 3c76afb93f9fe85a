/*
 * Handles screen and system-dialog broadcasts in one class whose type picks the behavior.
 * getInstance lazily creates the single type-0 receiver and registers it on the application
 * context for screen on and off; its onReceive posts one ScreenCallbackRunnable per listener. Any
 * non-zero type reacts to close-system-dialogs with reason voiceinteraction, homekey or recentapps
 * by starting the lock overlay's unlock once. That unlock path holds a wake lock, restores the
 * saved screen-off timeout, broadcasts the custom action KeyguardStateReceiver dispatches on, and
 * posts a DelayedTask.
 */
package screen;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;

import tasks.DelayedTask;
import androidx.annotation.NonNull;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import screenoff.lock.LockScreenHandle;

import helpers.ServiceHelper;
import helpers.ToolbarHelper;

import java.util.ArrayList;

import screenoff.lock.LockOverlayActivity;

/**
 * One receiver class serving two roles chosen by type: 0, the shared screen on/off receiver, and
 * 2, the lock screen's home-key watcher, whose payload is its ToolbarHelper.
 */
public final class ScreenReceiver extends BroadcastReceiver {
	public static ScreenReceiver instance;
	public final Object payload;
	public final int type;
	public final ArrayList<ScreenListener> listeners;

	public ScreenReceiver() {
		type = 0;
		// In type 0, payload and listeners are the same list object.
		payload = listeners = new ArrayList<ScreenListener>();
	}

	public ScreenReceiver(@NonNull Object payload, int type) {
		this.type = type;
		this.payload = payload;
		// Only the type-0 branch iterates listeners, which are null here.
		this.listeners = null;
	}

	public static ScreenReceiver getInstance(@NonNull final Context context) {
		if(instance == null) {
			synchronized(ScreenReceiver.class) {
				if(instance == null) {
					final ScreenReceiver broadcastReceiver = new ScreenReceiver();
					// The instance is published before registerReceiver runs, still inside the
					// class lock.
					instance = broadcastReceiver;
					final IntentFilter intentScreenFilter = new IntentFilter();
					intentScreenFilter.addAction(Intent.ACTION_SCREEN_ON);
					intentScreenFilter.addAction(Intent.ACTION_SCREEN_OFF);
					context.getApplicationContext()
							.registerReceiver(broadcastReceiver, intentScreenFilter);
				}
			}
		}

		return instance;
	}

	@Override
	public final void onReceive(@NonNull final Context context, final Intent intent) {
		switch(type) {
			case 0: {
				if(intent != null && intent.getAction() != null) {
					// The two checks are independent, but any action matches at most one of them.
					if(intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
						final Handler handler = new Handler();
						for(final ScreenListener listener : listeners) {
							handler.post(new ScreenCallbackRunnable(listener, 0));
						}
					}

					if(intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
						final Handler handler = new Handler();
						for(final ScreenListener listener : listeners) {
							handler.post(new ScreenCallbackRunnable(listener, 1));
						}
					}
				}

				break;
			}
			default: {
				if(intent != null && intent.getAction() != null) {
					if(intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
						final String reason = intent.getStringExtra("reason");

						if(reason != null) {
							switch(reason) {
								case "voiceinteraction":
								case "homekey":
								case "recentapps": {
									// This cast chain requires a non-zero-type payload to be a
									// ToolbarHelper whose callback is a LockScreenHandle holding a
									// LockOverlayActivity.
									final LockScreenHandle callback = (LockScreenHandle)((ToolbarHelper)payload).callback;
									final LockOverlayActivity activity = (LockOverlayActivity)callback.activity;

									// unlockStarted makes the unlock steps run once per activity,
									// however many matching broadcasts arrive.
									if(!activity.unlockStarted) {
										activity.unlockStarted = true;

										final PowerManager.WakeLock wakeLock = activity.wakeLock;
										if(wakeLock != null && !wakeLock.isHeld()) {
											// The wake lock is taken with a 300000 ms timeout, so
											// it is released after five minutes even if nothing
											// releases it sooner.
											activity.wakeLock.acquire(300000L);
										}

										// Restore the screen-off timeout that was overridden earlier
										if(activity.timeoutChanged) {
											// A saved timeout of 1000 ms or less is replaced with
											// 120000 ms before it is written back.
											if(ServiceHelper.savedTimeout <= 1000L) {
												ServiceHelper.savedTimeout = 120000L;
											}

											final ContentResolver resolver = ServiceHelper.resolver;
											if(resolver != null) {
												Settings.System.putLong(resolver, Settings.System.SCREEN_OFF_TIMEOUT, ServiceHelper.savedTimeout);
											}

											// Clearing the resolver and the flag makes the timeout
											// restore happen once.
											ServiceHelper.resolver = null;
											activity.timeoutChanged = false;
										}

										// The broadcast goes through LocalBroadcastManager, and
										// KeyguardStateReceiver's onReceive dispatches an unlock
										// when it sees this action.
										LocalBroadcastManager.getInstance(activity.getApplicationContext())
												.sendBroadcast(new Intent("5d990675425e2934c6ff41414cb7071a"));
										(new Handler()).postDelayed(new DelayedTask(callback, 29), 250L);
									}

									break;
								}
							}
						}
					}
				}

				break;
			}
		}
	}
}
