/*
 * Foreground service that turns screen, keyguard, lock-registry and event-bus callbacks into
 * sounds, vibration, wake-lock release and the lifecycle of several sensor helpers and a floating
 * panel. onCreate creates the wake lock and subscribes to the receivers, the bus and the lock
 * registry. onStartCommand posts the persistent notification, collects the home-screen packages
 * and runs the update methods, each of which reads preferences and creates, reconfigures or stops
 * one helper. Screen callbacks rerun the proximity, tilt and shake updates so that sensor modes
 * follow the screen state held in AppState. onDestroy undoes the subscriptions and stops every
 * helper still held.
 */
package com.nordalin.android.app.screenlockapp.screenoffandlock.services;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;

import app.ralvafen.panels.ScreenOffNotificationFragment;

import app.overlay.FloatingPanelController;
import app.overlay.PanelView;
import app.overlay.ServiceCallback;

import com.nordalin.android.libs.global.IGAppPermission;
import com.nordalin.android.screenlock.R;

import util.AppState;

import events.BusEvent;
import app.sensors.ExcludedApps;

import events.EventBus;
import events.EventSubscriber;
import screenoff.lock.LockRegistry;
import screenoff.lock.LockListener;
import sound.RingtoneResult;
import app.service.ScreenWakeLocks;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import util.AppHelper;
import app.service.BaseService;
import util.DensityUtil;
import app.sensors.SensorConfig;
import kotlin.collections.CollectionsKt;
import app.sensors.AirSwipeSettings;

import screen.KeyguardListener;
import screen.KeyguardStateReceiver;
import screen.ScreenListener;
import screen.ScreenPowerReceiver;
import screen.ScreenReceiver;

import app.sensors.MotionTrigger;
import app.sensors.ProximityGuard;
import app.sensors.ProximityToggle;
import app.sensors.ShakeCalibrator;
import app.sensors.TiltHold;

import app.settings.ScreenOffAndLockFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ScreenOffAndLockService extends BaseService implements ScreenListener, KeyguardListener, EventSubscriber, LockListener {
	/**
	 * Activity that starts the service from the application context and finishes straight away, so
	 * the service can be started by launching an activity.
	 */
	public static final class LaunchBack extends Activity
	{
		public static final int DEFAULT = 0;

		@Override
		public final void onCreate(final Bundle savedInstanceState)
			{
				super.onCreate(savedInstanceState);
				ScreenOffAndLockService.start(LaunchBack.this.getApplicationContext());
				LaunchBack.this.finish();
			}
	}

	/**
	 * Starting as a foreground service obliges the service to call startForeground soon
	 * afterwards, which onStartCommand does on every start.
	 */
	public static void start(final Context c)
		{
			c.startForegroundService(new Intent(c, ScreenOffAndLockService.class));
		}

	/**
	 * Partial CPU wake lock created in onCreate and made non-reference-counted there; in this
	 * class it is only released, in onEvent.
	 */
	public PowerManager.WakeLock wakeLock;

	/**
	 * Sets the self field as soon as the object exists, so the preference reads and helper
	 * constructors that pass self work from onCreate on; onDestroy sets it back to null.
	 */
	public ScreenOffAndLockService()
		{
			self = this;
		}

	public static final int DEFAULT = 0;
	/**
	 * Created on the thread that constructs the service and shared with every sensor helper, the
	 * floating panel and sound playback.
	 */
	public final Handler handler = new Handler();
	/**
	 * Each helper stays null while its feature is off; its update method creates it when the
	 * preference turns on and stops and nulls it when the preference is off, and onDestroy stops
	 * any that remain.
	 */
	public MotionTrigger motionTrigger = null;
	public ProximityToggle proximityToggle = null;
	public ProximityGuard proximityGuard = null;
	public TiltHold tiltHold = null;
	public ShakeCalibrator shakeCalibrator = null;

	/**
	 * Created in onCreate with the key that onLockStarted and onLockEnded match; onScreenOn
	 * backdates its lastRunTime, and updateMotionTrigger and onDestroy cancel it.
	 */
	public ScreenWakeLocks timeoutTask;
	public FloatingPanelController floatingPanel = null;

	/**
	 * Returns true only if all four gates pass: no ringing or active call when the call option is
	 * on, no landscape block, a keyguard state that suits the foreground app, and a foreground app
	 * that is not excluded. The home-screen mode is checked before the exclusion mode and wins
	 * when both are set. Example: exclusion mode on and the foreground package listed gives false,
	 * even in portrait with no call.
	 */
	public static boolean shouldRunService(final ScreenOffAndLockService service)
		{
			final SharedPreferences preferences = ScreenOffAndLockFragment.getPrefs(service.self);
			// Stays true when the call option is off, and also when reading the call state throws,
			// for instance a SecurityException without the phone-state permission.
			boolean notInCall = true;
			if (preferences.getBoolean("63b227e2cbe04e64fa49d80027808257", true))
				{
					try
						{
							final TelephonyManager telephonyManager = (TelephonyManager) service.self.getSystemService(Context.TELEPHONY_SERVICE);
							final int state = telephonyManager.getCallState();
							if ((state == TelephonyManager.CALL_STATE_RINGING) || (state == TelephonyManager.CALL_STATE_OFFHOOK))
								notInCall = false;
						}
					catch (Exception e)
						{
							notInCall = true;
						}
				}
			// blocked in landscape when the option is set
			final boolean landscapeBlocked = ScreenOffAndLockFragment.getPrefs(service.self).getBoolean("a0c9a6dac6b97665bbc1fce9d18b3b16", true)
					&& service.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
			boolean lockStateAllows;
			boolean appAllows;
			if (ScreenOffAndLockFragment.getPrefs(service.self).getBoolean("c7854955bcf7b7398eaa46e2cee9db16", false))
				{
					// packages is filled in onStartCommand, so this branch needs a start to have
					// happened first.
					final List packageNames = service.packages;
					// on a home screen: screen on and keyguard unlocked; elsewhere: screen on and keyguard locked
					if (packageNames.contains(SensorConfig.getLastForegroundPackage(service.self)) && AppState.isScreenOn && !AppState.isKeyguardLocked)
						lockStateAllows = true;
					else
						lockStateAllows = AppState.isKeyguardLocked && AppState.isScreenOn;
					appAllows = true;
				}
			else if (ScreenOffAndLockFragment.getPrefs(service.self).getBoolean("903b8ec9dfa2edbb1106094d73abf1da", false))
				{
					final String lastTopAppPackage = SensorConfig.getLastForegroundPackage(service.self);
					final SharedPreferences excludedPreferences = ScreenOffAndLockFragment.getPrefs(service.self);
					JSONObject set;
					try
						{
							// A JSONException while reading the stored exclusions falls back to
							// the no-argument ExcludedApps, so the check does not fail.
							set = new ExcludedApps(excludedPreferences);
						}
					catch (JSONException e)
						{
							set = new ExcludedApps();
						}
					// An app counts as excluded when its package name is a key of the JSON object.
					appAllows = !set.has(lastTopAppPackage);
					lockStateAllows = true;
				}
			else
				{
					lockStateAllows = true;
					appAllows = true;
				}
			return notInCall && !landscapeBlocked && lockStateAllows && appAllows;
		}

	/**
	 * Read-only list of home-screen package names, built in onStartCommand and null until the
	 * first start.
	 */
	public List packages;
	public ScreenPowerReceiver powerReceiver;
	/**
	 * Refers to the process-wide KeyguardStateReceiver only while this service is one of its
	 * listeners; onDestroy drops its broadcast registrations only when no listeners remain.
	 */
	public KeyguardStateReceiver keyguardReceiver;

	@Override
	public final void onLockStarted(final String key)
		{
			// Only the timeout task's key is handled. A started lock hides the floating panel and
			// onLockEnded shows it again. key must not be null.
			if (key.equals("4f45d0846614641150ce1324787a8f34"))
				{
					if (this.floatingPanel != null)
						{
							final FloatingPanelController controller = this.floatingPanel;
							controller.hide();
						}
				}
		}

	/**
	 * Plays the unlock sound when its moment setting is 1, restarts motion detection if unlocked,
	 * then re-evaluates the proximity, tilt and shake helpers so their modes match the new screen
	 * state.
	 */
	@Override
	public final void onScreenOn()
		{
			if (ScreenOffAndLockFragment.getPrefs(self).getInt("563ec46e90e5f2f8f20e7e817489ce26", 0) == 1)
				{
					this.playOnSound();
				}
			if (this.motionTrigger != null)
				{
					// With the keyguard still locked, the motion trigger stopped in onScreenOff
					// stays stopped until a later screen-on finds the device unlocked.
					if (!AppState.isKeyguardLocked)
						{
							this.motionTrigger.restart();
							// Backdates the task's last run by 5000 ms; at time T it stores T -
							// 5000.
							this.timeoutTask.lastRunTime = System.currentTimeMillis() - 5000L;
						}
				}
			this.updateProximityToggle();
			this.updateProximityGuard();
			this.updateTiltHold();
			this.updateShakeCalibrator();
		}

	@Override
	public final void onScreenOff()
		{
			// Off-sound moment 2 plays here at screen off; moment 0 plays on the bus event in
			// onEvent instead.
			if (ScreenOffAndLockFragment.getPrefs(self).getInt("4c5981f5eebddcc2b8f9e2d375650a49", 0) == 2)
				{
					this.playOffSound();
				}
			if (this.motionTrigger != null)
				{
					this.motionTrigger.stop();
				}
			this.updateProximityToggle();
			this.updateProximityGuard();
			// Tilt and shake are torn down at screen off only when their wake-up features are off;
			// otherwise they keep running with the screen dark. The updates in onScreenOn recreate
			// them if their preferences are still set.
			if ((this.tiltHold != null) && !AppHelper.isDeskWakeupEnabled(self))
				{
					this.tiltHold.stop();
					this.tiltHold = null;
				}
			if ((this.shakeCalibrator != null) && !AppState.isShakeWakeupEnabled(self))
				{
					this.shakeCalibrator.stop();
					this.shakeCalibrator = null;
				}
		}

	@Override
	public final void onUnlock(final boolean unlocked)
		{
			// The unlock sound plays here when its moment is 0, when the device is unlocked; 1
			// plays it in onScreenOn.
			if (ScreenOffAndLockFragment.getPrefs(self).getInt("563ec46e90e5f2f8f20e7e817489ce26", 0) == 0)
				{
					this.playOnSound();
				}
		}

	@Override
	public final void onLockEnded(final String key)
		{
			if (key.equals("4f45d0846614641150ce1324787a8f34"))
				{
					if (this.floatingPanel != null)
						{
							final FloatingPanelController controller = this.floatingPanel;
							controller.show();
						}
				}
		}

	@Override
	public final void onEvent(final BusEvent event)
		{
			// The key is cast to String, so any other key type throws. A key equal to the
			// first one is ignored entirely, including the stop check.
			if (!((String) event.key).equals("1365fd038194b6106c73f5095c26061e"))
				{
					if (((String) event.key).equals("3deea23aca4e1bfcfd4ba62c1404a2d2"))
						{
							// Off-sound moment 0 is handled on this event, as opposed to moment 2
							// in onScreenOff.
							if (ScreenOffAndLockFragment.getPrefs(self).getInt("4c5981f5eebddcc2b8f9e2d375650a49", 0) == 0)
								{
									this.playOffSound();
								}
							// Vibration needs the option on, its moment setting at 0 and the
							// VIBRATE permission granted; the stored duration defaults to 125 ms.
							if (ScreenOffAndLockFragment.getPrefs(self).getBoolean("dc58c38c700882cb9a8b975e01671d4a", false)
									&& ScreenOffAndLockFragment.getPrefs(self).getInt("60e3767fed14008f7dec12a1108c98da", 0) == 0
									&& IGAppPermission.hasPermission(this.getApplicationContext(), android.Manifest.permission.VIBRATE))
								{
									final BaseService context = self;
									final long vibrateDuration = ScreenOffAndLockFragment.getPrefs(context).getLong("4d56f82e051046914dc8337b0b6e091a", 125L);
									DensityUtil.vibrate(context, vibrateDuration);
								}
						}
					else if (((String) event.key).equals("28267c677f30513b8393af9135c3b232"))
						{
							// The wake lock is not reference counted, so this single release frees
							// it however often it was acquired. It is freed only with the screen
							// off and the keyguard not locked.
							if (!AppState.isKeyguardLocked && !AppState.isScreenOn && this.wakeLock.isHeld())
								{
									this.wakeLock.release();
								}
						}
					else if (event.equals(AppState.STOP_EVENT))
						{
							enabled = false;
							this.stopSelf();
						}
				}
		}

	/**
	 * Plays the custom lock sound only when its override is on and a sound resolves. Volume is the
	 * stored percentage scaled to 0..1, so the default 50 becomes 0.5. An IOException from
	 * playback is printed and the call returns normally.
	 */
	public final void playOffSound()
		{
			final boolean override = ScreenOffAndLockFragment.getPrefs(self).getBoolean("307c10c6fcfbb490f76e895f87ff1791", false);
			if (override)
				{
					final RingtoneResult result = AppHelper.getLockSound(self);
					if (result != null)
						{
							try
								{
									DensityUtil.playSound(self.getApplicationContext(), result.uri, ScreenOffAndLockFragment.getPrefs(self).getInt("5b04d3c19807ec4335ab909f6737dabb", 50) * 0.01f,
											this.handler);
								}
							catch (IOException e)
								{
									e.printStackTrace();
								}
						}
				}
		}

	/**
	 * Mirrors playOffSound for the unlock sound, with its own override flag and its own volume
	 * setting (default 50, giving 0.5).
	 */
	public final void playOnSound()
		{
			final boolean override = ScreenOffAndLockFragment.getPrefs(self).getBoolean("bf6b47f9d432f546a0081d23f937a90b", false);
			if (override)
				{
					final RingtoneResult result = AppState.getUnlockSound(self);
					if (result != null)
						{
							try
								{
									DensityUtil.playSound(self.getApplicationContext(), result.uri, ScreenOffAndLockFragment.getPrefs(self).getInt("171286a165eace18f389f1c0c29140c0", 50) * 0.01f,
											this.handler);
								}
							catch (IOException e)
								{
									e.printStackTrace();
								}
						}
				}
		}

	/**
	 * Sets things up in this order: wake lock, power receiver, shared keyguard receiver, this
	 * service as a screen listener, the event bus, the lock registry, then the timeout task;
	 * onDestroy undoes each of these.
	 */
	@Override
	public final void onCreate()
		{
			super.onCreate();
			final PowerManager.WakeLock lock = this.wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "screenoffandlock:CPUWakeLock");
			lock.setReferenceCounted(false);

			final ScreenPowerReceiver receiver = new ScreenPowerReceiver(self);
			this.powerReceiver = receiver;
			receiver.context.getApplicationContext().registerReceiver(receiver, receiver.filter);
			if (this.keyguardReceiver == null)
				{
					final Context applicationContext = this.getApplicationContext();
					// Double-checked creation of the process-wide keyguard receiver from the
					// application context, so concurrent callers end up sharing one instance.
					if (KeyguardStateReceiver.instance == null)
						{
							synchronized (KeyguardStateReceiver.class)
								{
									if (KeyguardStateReceiver.instance == null)
										{
											KeyguardStateReceiver.instance = new KeyguardStateReceiver(applicationContext);
										}
								}
						}
					final KeyguardStateReceiver keyguard = KeyguardStateReceiver.instance;
					this.keyguardReceiver = keyguard;
					// Called with true here and false in onDestroy for the same service; the
					// listener count checked next decides whether the receiver still needs wiring.
					keyguard.updateListeners(false, false, true, this);
					if (keyguard.listeners.size() > 0)
						{
							// The screenReceiver field records the attachment, so the keyguard
							// receiver joins the screen receiver's listeners only once.
							if (keyguard.screenReceiver == null)
								{
									final ScreenReceiver screenReceiver = ScreenReceiver.getInstance(this);
									keyguard.screenReceiver = screenReceiver;
									synchronized (screenReceiver)
										{
											screenReceiver.listeners.add(keyguard);
										}
								}
							// The registered flag keeps a second listener from registering the
							// same receiver for the broadcasts again.
							if (!keyguard.registered)
								{
									final IntentFilter filter = new IntentFilter();
									filter.addAction(Intent.ACTION_USER_PRESENT);
									this.getApplicationContext().registerReceiver(keyguard, filter);
									// also listen for the app's local broadcast
									LocalBroadcastManager.getInstance(this.getApplicationContext())
											.registerReceiver(keyguard, new IntentFilter("5d990675425e2934c6ff41414cb7071a"));
									keyguard.registered = true;
								}
						}
				}
			// Subscribes this service as a ScreenListener; the listener set is guarded by the
			// receiver's own monitor, here and in onDestroy.
			final ScreenReceiver screenReceiver = ScreenReceiver.getInstance(this.getApplicationContext());
			synchronized (screenReceiver)
				{
					screenReceiver.listeners.add(this);
				}
			EventBus.register(this);
			// Registry listeners receive onLockStarted and onLockEnded; the timeout task created
			// next carries the key those methods compare against.
			LockRegistry.getInstance().listeners.add(this);
			(this.timeoutTask = new ScreenWakeLocks(this.self)).key = "4f45d0846614641150ce1324787a8f34";
		}


	/**
	 * Reverses onCreate, stops every helper still held and clears self last; anything that reads
	 * self after this sees null.
	 */
	@Override
	public final void onDestroy()
		{
			super.onDestroy();
			final ScreenPowerReceiver receiver = this.powerReceiver;
			if (receiver != null)
				{
					receiver.context.getApplicationContext().unregisterReceiver(receiver);
				}
			final ScreenReceiver screenReceiver = ScreenReceiver.getInstance(this.getApplicationContext());
			synchronized (screenReceiver)
				{
					screenReceiver.listeners.remove(this);
				}
			EventBus.unregister(this);
			LockRegistry.getInstance().listeners.remove(this);
			if (this.floatingPanel != null)
				{
					this.floatingPanel.hide();
					this.floatingPanel = null;
				}
			final KeyguardStateReceiver keyguard = this.keyguardReceiver;
			if (keyguard != null)
				{
					keyguard.updateListeners(false, false, false, this);
					// The shared receiver's registrations are removed only when its last listener
					// leaves, so other listeners keep receiving events.
					if (keyguard.listeners.size() == 0)
						{
							final ScreenReceiver keyguardScreenReceiver = keyguard.screenReceiver;
							if (keyguardScreenReceiver != null)
								{
									synchronized (keyguardScreenReceiver)
										{
											keyguardScreenReceiver.listeners.remove(keyguard);
										}
									keyguard.screenReceiver = null;
								}
							if (keyguard.registered)
								{
									this.getApplicationContext().unregisterReceiver(keyguard);
									LocalBroadcastManager.getInstance(this.getApplicationContext()).unregisterReceiver(keyguard);
									keyguard.registered = false;
								}
						}
					this.keyguardReceiver = null;
				}
			if (this.timeoutTask != null)
				{
					this.timeoutTask.cancel();
					this.timeoutTask = null;
				}
			if (this.motionTrigger != null)
				{
					this.motionTrigger.stop();
					this.motionTrigger = null;
				}
			if (this.proximityToggle != null)
				{
					this.proximityToggle.stop();
					this.proximityToggle = null;
				}
			if (this.proximityGuard != null)
				{
					this.proximityGuard.stop();
					this.proximityGuard = null;
				}
			if (this.tiltHold != null)
				{
					this.tiltHold.stop();
					this.tiltHold = null;
				}
			if (this.shakeCalibrator != null)
				{
					this.shakeCalibrator.stop();
					this.shakeCalibrator = null;
				}
			self = null;
		}

	/**
	 * Runs on every start: recreates the silent channel, posts the foreground notification,
	 * refreshes the home packages and the lock notification, then brings every helper in line with
	 * its preferences. Creating a channel with an existing id again does not add a second channel.
	 */
	@Override
	public final int onStartCommand(Intent intent, int flags, int startId)
		{
			final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			String channelId = "ScreenOffAndLockServicePersistent";
			String channelName = "Persistent";
			// IMPORTANCE_NONE, together with no lights, vibration or sound, keeps the persistent
			// notification silent.
			NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_NONE);
			channel.enableLights(false);
			channel.enableVibration(false);
			channel.setSound(null, null);
			channel.setBypassDnd(true);
			notificationManager.createNotificationChannel(channel);
			Notification notification = new Notification.Builder(this, channelId).setContentTitle(getText(R.string.app_name))
					.setContentText("Service running... Used for unlock, screen on sound and for listening to sensor related events.").setAutoCancel(false)
					.setVisibility(Notification.VISIBILITY_SECRET).build();
			// FLAG_NO_CLEAR keeps the notification from being removed by clearing all
			// notifications.
			notification.flags |= Notification.FLAG_NO_CLEAR;
			// Satisfies the startForeground requirement set up by start, which uses
			// startForegroundService.
			this.startForeground(1979001, notification);

			// collect the package names of all home screen apps
			final Context applicationContext = this.getApplicationContext();
			final Intent homeIntent = new Intent(Intent.ACTION_MAIN);
			homeIntent.addCategory(Intent.CATEGORY_HOME);
			final List<ResolveInfo> homeActivities = applicationContext.getPackageManager().queryIntentActivities(homeIntent, 0);
			final ArrayList packageNames = new ArrayList<>();
			// The index only counts iterations and throws ArithmeticException if it has turned
			// negative; it plays no other part in building the list.
			int index = 0;
			for (ResolveInfo activity : homeActivities)
				{
					final int next = index + 1;
					if (index < 0)
						{
							throw new ArithmeticException("Index overflow has happened.");
						}
					packageNames.add(activity.activityInfo.packageName);
					index = next;
				}
			// Kept as a read-only copy for shouldRunService's home-screen check.
			this.packages = CollectionsKt.toList(packageNames);
			if (ScreenOffAndLockFragment.getPrefs(self).getBoolean("8d58d2e7c4fbf32fd1da8c4c5d8b438d", false))
				{
					ScreenOffNotificationFragment.showLockNotification(self);
				}
			else
				{
					ScreenOffNotificationFragment.cancelLockNotification(self);
				}
			// Helper creation is guarded by null checks, so repeated starts do not create second
			// helpers; the proximity helpers are restarted with a fresh mode on each call.
			this.updateMotionTrigger();
			this.updateFloatingPanel();
			this.updateProximityToggle();
			this.updateProximityGuard();
			this.updateTiltHold();
			this.updateShakeCalibrator();
			return super.onStartCommand(intent, flags, startId);
		}
	public final void updatePanelVisibility()
		{
			final FloatingPanelController controller = this.floatingPanel;
			if (controller != null)
				{
					// hideInLandscape is stored and tested in one step. The panel is hidden only
					// when it is set and the device is landscape.
					final int visibility = ((controller.hideInLandscape = ScreenOffAndLockFragment.getPrefs(self).getBoolean("411de5935db26c91cb38494c1c5014d2", false))
							&& (controller.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE))
							? View.GONE : View.VISIBLE;
					controller.panelView.setVisibility(visibility);
				}
		}

	/**
	 * Stores the size preference (default 75) on the controller and applies it as both width and
	 * height of the icon, read back through the panel view's controller, so 75 gives a 75-by-75
	 * pixel icon. requestLayout then re-measures the icon.
	 */
	public final void updatePanelSize()
		{
			final FloatingPanelController controller = this.floatingPanel;
			if (controller != null)
				{
					controller.size = ScreenOffAndLockFragment.getPrefs(self).getInt("3d0de7c1bfec7a732acee32f004dc18c", 75);
					final PanelView panelView = controller.panelView;
					final View iconView = panelView.iconView;
					final ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
					final FloatingPanelController owner = panelView.controller;
					layoutParams.height = owner.size;
					iconView.getLayoutParams().width = owner.size;
					iconView.requestLayout();
				}
		}

	/**
	 * Creates and starts motion detection once while it is enabled. Turning it off stops it and
	 * cancels the timeout task, so onCreate must already have created that task.
	 */
	public final void updateMotionTrigger()
		{
			if (ScreenOffAndLockFragment.getPrefs(self).getBoolean("95fdedf640b2753c9c06ab0f6511c509", false))
				{
					if (this.motionTrigger == null)
						{
							this.motionTrigger = new MotionTrigger(this.self, this.handler);
							this.motionTrigger.restart();
							this.motionTrigger.listener = new ServiceCallback(this);
						}
				}
			else if (this.motionTrigger != null)
				{
					this.motionTrigger.stop();
					this.motionTrigger = null;
					this.timeoutTask.cancel();
				}
		}

	/**
	 * Builds the panel once: icon, size, drag mode, landscape visibility, callback, then show. The
	 * controller is stored in floatingPanel first, because updatePanelSize and
	 * updatePanelVisibility read it from that field.
	 */
	public final void updateFloatingPanel()
		{
			final boolean showPanel = ScreenOffAndLockFragment.getPrefs(self).getBoolean("33b5c17fd53dca718af92ce2487efebf", false);
			if (showPanel)
				{
					if (this.floatingPanel == null)
						{
							final FloatingPanelController controller = new FloatingPanelController(self, handler);
							this.floatingPanel = controller;
							controller.icon = AppState.getFloatingWidgetIcon(this.self);
							final PanelView panelView = controller.panelView;
							panelView.iconView.setImageDrawable(panelView.controller.icon);
							this.updatePanelSize();
							if (this.floatingPanel != null)
								{
									// Drag setting 1 makes the panel draggable; any other value
									// leaves it fixed.
									this.floatingPanel.draggable = ScreenOffAndLockFragment.getPrefs(self).getInt("8e3b431347aca2524a0a75d07065506b", 0) == 1;
								}
							this.updatePanelVisibility();
							this.floatingPanel.listener = new ServiceCallback(this);
							this.floatingPanel.show();
						}
				}
			else if (this.floatingPanel != null)
				{
					this.floatingPanel.hide();
					this.floatingPanel = null;
				}
		}

	/**
	 * Thresholds are applied before the restart so the hold starts with the stored bounds. A tilt
	 * hold that already exists is left as is, so changed thresholds apply only after it is torn
	 * down and recreated.
	 */
	public final void updateTiltHold()
		{
			if (ScreenOffAndLockFragment.getPrefs(self).getBoolean("343b563d58f727f97ed9378632599325", false))
				{
					if (this.tiltHold == null)
						{
							this.tiltHold = new TiltHold(this.self, this.handler);
							this.updateTiltThresholds();
							this.tiltHold.listener = new ServiceCallback(this);
							this.tiltHold.restart();
						}
				}
			else if (this.tiltHold != null)
				{
					this.tiltHold.stop();
					this.tiltHold = null;
				}
		}
	/**
	 * Example: option on, cover wake-up off, screen off: the toggle is created if missing, the run
	 * condition fails, and it is stopped and nulled; the next screen-on recreates it and starts it
	 * in mode 3.
	 */
	public final void updateProximityToggle()
		{
			final boolean showToggleRequested = ScreenOffAndLockFragment.getPrefs(self).getBoolean("68b4a759c53e251a551e6d162f3e1ab1", false);
			if (showToggleRequested || AppHelper.isCoverWakeupEnabled(self))
				{
					if (this.proximityToggle == null)
						{
							this.proximityToggle = new ProximityToggle(this.self, this.handler);
							this.proximityToggle.listener = new ServiceCallback(this);
						}
					if (this.proximityToggle != null)
						{
							if (AppHelper.isCoverWakeupEnabled(self))
								{
									// the stored value is read but not applied
									ScreenOffAndLockFragment.getPrefs(self).getBoolean("47cba065292944082990d275773e79ef", DensityUtil.hasSensor(self, 1));
								}
						}
					// The toggle runs only when requested while the screen is on, or when the near
					// sensor is usable while it is off. Otherwise it is dropped even though it was
					// just created.
					if ((ScreenOffAndLockFragment.getPrefs(self).getBoolean("68b4a759c53e251a551e6d162f3e1ab1", false) && AppState.isScreenOn)
							|| (AppHelper.isCoverWakeupEnabled(self) && !AppState.isScreenOn))
						{
							// Mode 0 is used only when the screen is off and the option is set,
							// otherwise 3. updateProximityGuard applies the same rule to the same
							// setting.
							final int mode = AppState.isScreenOn || !ScreenOffAndLockFragment.getPrefs(self).getBoolean("0013b925f39462d2925316c88eae7c39", false) ? 3 : 0;
							// The toggle is stopped first so the new mode takes effect when it
							// restarts. This runs on every screen change, because the mode depends
							// on the screen state.
							this.proximityToggle.stop();
							this.proximityToggle.mode = mode;
							this.proximityToggle.restart();
						}
					else
						{
							this.proximityToggle.stop();
							this.proximityToggle = null;
						}
				}
			else if (this.proximityToggle != null)
				{
					this.proximityToggle.stop();
					this.proximityToggle = null;
				}
		}

	/**
	 * Created once while enabled, with the stored threshold or -1.0 by default. Later calls leave
	 * an existing calibrator alone, so a changed threshold takes effect only after it is
	 * recreated.
	 */
	public final void updateShakeCalibrator()
		{
			if (ScreenOffAndLockFragment.getPrefs(self).getBoolean("69b3a891b5596695bc903ed0cb87a064", false))
				{
					if (this.shakeCalibrator == null)
						{
							this.shakeCalibrator = new ShakeCalibrator(this.self, this.handler);
							this.shakeCalibrator.threshold = ScreenOffAndLockFragment.getPrefs(self).getFloat("b33436b6b03e5e15bcee322be1c91c27", -1.0f);
							if (this.shakeCalibrator != null)
								{
									if (AppState.isShakeWakeupEnabled(self))
										{
											// the stored value is read but not applied
											ScreenOffAndLockFragment.getPrefs(self).getBoolean("ea7b6f8b4e547cf7643b87a30ee8836f", DensityUtil.hasSensor(self, 1));
										}
								}
							final ServiceCallback callback = new ServiceCallback(this);
							this.shakeCalibrator.listener = callback;
							this.shakeCalibrator.restart();
						}
				}
			else if (this.shakeCalibrator != null)
				{
					this.shakeCalibrator.stop();
					this.shakeCalibrator = null;
				}
		}

	/**
	 * Follows the same pattern as updateProximityToggle but is driven by the air-swipe settings:
	 * lock needs the screen on and wake-up needs it off. Delay and gate settings are refreshed on
	 * each call before any restart.
	 */
	public final void updateProximityGuard()
		{
			final boolean showGuard = AirSwipeSettings.isLockEnabled(self) || AirSwipeSettings.isWakeupEnabled(self);
			if (showGuard)
				{
					if (this.proximityGuard == null)
						{
							this.proximityGuard = new ProximityGuard(this.self, this.handler);
							this.proximityGuard.listener = new ServiceCallback(this);
						}
					this.updateProximityDelay();
					this.updateProximityGate();
					if ((AirSwipeSettings.isLockEnabled(self) && AppState.isScreenOn)
							|| (AirSwipeSettings.isWakeupEnabled(self) && !AppState.isScreenOn))
						{
							final ProximityGuard guard = this.proximityGuard;
							// Screen off with the option set gives mode 0; screen on, or the
							// option unset, gives 3.
							final int mode = !AppState.isScreenOn && ScreenOffAndLockFragment.getPrefs(self).getBoolean("0013b925f39462d2925316c88eae7c39", false) ? 0 : 3;
							// pending is true only across the stop and restart pair and false
							// again afterwards.
							guard.pending = true;
							guard.stop();
							guard.mode = mode;
							guard.restart();
							guard.pending = false;
						}
					else
						{
							this.proximityGuard.stop();
							this.proximityGuard = null;
						}
				}
			else if (this.proximityGuard != null)
				{
					this.proximityGuard.stop();
					this.proximityGuard = null;
				}
		}


	/**
	 * Maps the choice to a count: 0 gives 1, 1 and 2 give 2, 3 gives 3, and other values leave the
	 * count unchanged. The same index picks a GESTURES name: names ending in "hold" get the stored
	 * delay (default 750 ms) and others get 0. An index outside GESTURES throws.
	 */
	public final void updateProximityDelay()
		{
			if (this.proximityGuard != null)
				{
					final int blockingDelayChoice = ScreenOffAndLockFragment.getPrefs(self).getInt("08dabd212017cc3c343f38c4f7c0bdf5", 0);
					switch (blockingDelayChoice)
						{
							case 0:
								this.proximityGuard.count = 1;
								break;
							case 1:
							case 2:
								this.proximityGuard.count = 2;
								break;
							case 3:
								this.proximityGuard.count = 3;
								break;
						}

					if (AirSwipeSettings.GESTURES[blockingDelayChoice].endsWith("hold"))
						this.proximityGuard.setDelayMillis(ScreenOffAndLockFragment.getPrefs(self).getLong("85f7ba0ba7af9b9c122b27f8ee1e7dff", 750L));
					else
						{
							this.proximityGuard.setDelayMillis(0L);
						}
				}
		}

	public final void updateProximityGate()
		{
			if (this.proximityGuard != null)
				{
					if (AirSwipeSettings.isWakeupEnabled(self))
						{
							// the stored value is read but not applied
							ScreenOffAndLockFragment.getPrefs(self).getBoolean("d3c79fb1c73a381b7768d3c2c9e21f07", DensityUtil.hasSensor(self, 1));
						}
				}
		}

	/**
	 * Expects six pipe-separated numbers. The default, or any string whose first entry is "-",
	 * leaves the tilt untouched. Example: "1|2|3|4|5|6" sets lowBound 3 and highBound 6 and
	 * enables it. Fewer than six entries, including trailing empties dropped by split, or a
	 * non-numeric entry, throws.
	 */
	public final void updateTiltThresholds()
		{
			if (this.tiltHold != null)
				{
					final String thresholdString = ScreenOffAndLockFragment.getPrefs(self).getString("53fcdf4644ee2be294b32c6b5d39c47e", "-|-|-|-|-|-");
					final String[] split = thresholdString.split("\\|");
					if (!split[0].equals("-"))
						{
							final TiltHold tilt = this.tiltHold;
							// every stored value is parsed, only the third and sixth are used
							Float.parseFloat(split[0]);
							Float.parseFloat(split[1]);
							final float threshold1 = Float.parseFloat(split[2]);
							Float.parseFloat(split[3]);
							Float.parseFloat(split[4]);
							final float threshold2 = Float.parseFloat(split[5]);
							tilt.lowBound = threshold1;
							tilt.highBound = threshold2;
							tilt.enabled = true;
						}
				}
		}
}
