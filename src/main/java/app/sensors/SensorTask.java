/*
 * Runs one delayed sensor action chosen by id, casting owner to the object that scheduled it. Ids
 * 14, 16 and 19 either lock the screen through SoftScreenLock$Job or wake it through the service's
 * timeoutTask, depending on AppState.isScreenOn and the relevant settings, and each logs what it
 * did. Id 15 and the end of 14 reset a DebounceGate, 17 clears a BrightnessController flag, 18
 * renews the service's two screen wake locks, and any other id vibrates through a
 * SensorCalibrator. owner must have the type its id expects, or the cast throws
 * ClassCastException.
 */
package app.sensors;

import android.content.Context;
import android.os.PowerManager;
import android.provider.Settings;

import com.nordalin.android.app.screenlockapp.screenoffandlock.corejob.SoftScreenLock$Job;
import com.nordalin.android.app.screenlockapp.screenoffandlock.services.ScreenOffAndLockService;
import com.nordalin.android.libs.global.IGAppPermission;

import helpers.ServiceHelper;
import app.service.BaseService;
import events.BusEvent;
import screenoff.lock.AnimState;
import util.AppHelper;
import app.ralvafen.panels.SensorCalibrator;
import kotlin.jvm.internal.Intrinsics;
import util.AppState;
import events.EventBus;
import screenoff.lock.LockRegistry;
import app.service.ScreenWakeLocks;
import app.overlay.ServiceCallback;
import app.settings.ScreenOffAndLockFragment;
import util.DensityUtil;

// Runs one of the sensors' delayed tasks; id selects the task and owner is the object it works on.
public final class SensorTask implements Runnable {
    /**
     * Selects the case in run; 14 to 19 have their own cases and every other value goes to the
     * default.
     */
    public final int id;
    /**
     * Cast in run to the type the id expects.
     */
    public final Object owner;

    /**
     * Arguments come owner first, id second, while the fields are read id first.
     */
    public SensorTask(Object obj, int i) {
        this.id = i;
        this.owner = obj;
    }

    @Override
    public final void run() {
        switch (this.id) {
            // Air swipe: owner is the ProximityGuard whose listener leads to the service.
            case 14:
                ProximityGuard proximityGuard = (ProximityGuard) this.owner;
                // Each case null-checks its cast owner; a null owner throws here before anything
                // else runs.
                Intrinsics.checkNotNullParameter(proximityGuard, "this$0");
                ServiceCallback airSwipeCallback = proximityGuard.listener;
                if (airSwipeCallback != null) {
                    // Locks only when the screen is on and locking is allowed. Otherwise it wakes
                    // only when the screen is off and waking is allowed.
                    if (AppState.isScreenOn && AirSwipeSettings.isLockEnabled(airSwipeCallback.service.self)) {
                        // When shouldRunService returns false, the screen-on path does nothing but
                        // the gate reset below.
                        if (ScreenOffAndLockService.shouldRunService(airSwipeCallback.service)) {
                            airSwipeCallback.service.timeoutTask.cancel();
                            Context context = airSwipeCallback.service.self;
                            // Without WRITE_SETTINGS and with the preference unset, getBoolean
                            // returns true and smartLock is false. With the permission it is
                            // true.
                            boolean adminByDefault = !IGAppPermission.hasPermission(context.getApplicationContext(), "android.permission.WRITE_SETTINGS");
                            boolean smartLock = !ScreenOffAndLockFragment.getPrefs(context).getBoolean("7fed4d5d04746c804701e9271590393e", adminByDefault);
                            // The lock job gets null, true and the smartLock flag; the shake and
                            // desk cases build the same AnimState from their own preference keys.
                            AnimState animState = new AnimState(null, true, smartLock);
                            SoftScreenLock$Job.launch(context, animState);
                            AppHelper.logEvent(airSwipeCallback.service.self, "locking_via_airswipe");
                        }
                    } else {
                        if (!AppState.isScreenOn && AirSwipeSettings.isWakeupEnabled(airSwipeCallback.service.self)) {
                            // Wakes through the same timeoutTask object that the lock path
                            // cancels.
                            airSwipeCallback.service.timeoutTask.wakeUp();
                            AppHelper.logWakeUp(airSwipeCallback.service.self);
                            AppHelper.logEvent(airSwipeCallback.service.self, "wakeup_via_airswipe");
                            // Posted only after a wake; the shake and desk cases post the same
                            // event.
                            EventBus.post(new BusEvent("aae87dd5e9b8bcfddff6460b81d1bdef", null));
                        }
                    }
                }
                // The gate reset runs on every path, even with no listener, so each run ends with
                // count 0 and lastTime 0.
                DebounceGate debounceGate = proximityGuard.gate;
                // Resets before onEvent(0L) so the gate starts from a clean count.
                debounceGate.count = 0;
                debounceGate.lastTime = 0L;
                debounceGate.onEvent(0L);
                return;
            // owner is the DebounceGate itself, so only its fields change.
            case 15:
                DebounceGate gate = (DebounceGate) this.owner;
                Intrinsics.checkNotNullParameter(gate, "this$0");
                // Same reset as the proximity path, without any lock or wake.
                gate.count = 0;
                gate.lastTime = 0L;
                gate.onEvent(0L);
                return;
            // Shake: owner is the ShakeCalibrator whose listener leads to the service.
            case 16:
                ShakeCalibrator shakeCalibrator = (ShakeCalibrator) this.owner;
                Intrinsics.checkNotNullParameter(shakeCalibrator, "this$0");
                ServiceCallback shakeCallback = shakeCalibrator.listener;
                if (shakeCallback != null) {
                    // Unlike air swipe, no lock switch is read here; with the screen on, only
                    // shouldRunService can stop the lock.
                    if (AppState.isScreenOn) {
                        if (ScreenOffAndLockService.shouldRunService(shakeCallback.service)) {
                            shakeCallback.service.timeoutTask.cancel();
                            Context context2 = shakeCallback.service.self;
                            // Same WRITE_SETTINGS default as the air swipe case, read against the
                            // shake lock's own preference key.
                            boolean adminByDefault2 = !IGAppPermission.hasPermission(context2.getApplicationContext(), "android.permission.WRITE_SETTINGS");
                            boolean smartLock2 = !ScreenOffAndLockFragment.getPrefs(context2).getBoolean("72550b0a36f1e99214aa94f961ce2c3e", adminByDefault2);
                            AnimState animState2 = new AnimState(null, true, smartLock2);
                            SoftScreenLock$Job.launch(context2, animState2);
                            // The wake lock is taken only if not already held, so a repeated shake
                            // does not restart it. The preference defaults to 1800000 ms, which is
                            // 30 minutes.
                            if (AppState.isShakeWakeupEnabled(shakeCallback.service.self) && !shakeCallback.service.wakeLock.isHeld()) {
                                shakeCallback.service.wakeLock.acquire(ScreenOffAndLockFragment.getPrefs(shakeCallback.service.self).getLong("7fd6f0590bafaf86b12bd365609a4f4c", 1800000L));
                            }
                            AppHelper.logEvent(shakeCallback.service.self, "locking_via_shake");
                        }
                    } else {
                        // With the screen off, nothing happens unless shake-to-wake is enabled.
                        // The color event is then posted even if the inner screen check fails.
                        if (AppState.isShakeWakeupEnabled(shakeCallback.service.self)) {
                            if (!AppState.isScreenOn) {
                                BaseService context3 = shakeCallback.service.self;
                                if (ScreenOffAndLockFragment.getPrefs(context3).getBoolean("ea7b6f8b4e547cf7643b87a30ee8836f", DensityUtil.hasSensor(context3, 1))) {
                                    shakeCallback.service.timeoutTask.wakeUp();
                                    AppHelper.logWakeUp(shakeCallback.service.self);
                                    AppHelper.logEvent(shakeCallback.service.self, "wakeup_via_shake");
                                } else {
                                    shakeCallback.service.timeoutTask.wakeUp();
                                    AppHelper.logWakeUp(shakeCallback.service.self);
                                    AppHelper.logEvent(shakeCallback.service.self, "wakeup_via_shake");
                                }
                            }
                            EventBus.post(new BusEvent("aae87dd5e9b8bcfddff6460b81d1bdef", null));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 17:
                // owner is the BrightnessController whose applied flag is cleared.
                BrightnessController brightnessController = (BrightnessController) this.owner;
                Intrinsics.checkNotNullParameter(brightnessController, "this$0");
                // Only clears the flag; no brightness value is changed here.
                brightnessController.applied = false;
                return;
            case 18:
                // Renews the service's two screen wake locks at most once per screen-off timeout.
                MotionTrigger motionTrigger = (MotionTrigger) this.owner;
                Intrinsics.checkNotNullParameter(motionTrigger, "this$0");
                ServiceCallback callback = motionTrigger.listener;
                // Nothing runs without a listener or while LockRegistry reports a lock in progress. It also
                // needs the screen on and the keyguard unlocked.
                if (callback != null && !LockRegistry.isLockInProgress()) {
                    if (AppState.isScreenOn) {
                        if (!AppState.isKeyguardLocked) {
                            ScreenWakeLocks wakeController = callback.service.timeoutTask;
                            wakeController.getClass();
                            // Wall-clock time, so if the clock is set back the difference below
                            // goes negative and no refresh happens until it catches up.
                            long currentTimeMillis = System.currentTimeMillis();
                            // The refresh interval is the system screen-off timeout, or the
                            // default when the setting is missing. With 30000, the primary lock is
                            // held 30 s and the secondary 35 s.
                            long timeout = Settings.System.getInt(wakeController.context.getApplicationContext().getContentResolver(), "screen_off_timeout", (int) ServiceHelper.defaultScreenTimeout);
                            // Refreshes at most once per timeout period. lastRunTime only moves
                            // when both locks are re-acquired.
                            if (currentTimeMillis - wakeController.lastRunTime >= timeout) {
                                PowerManager.WakeLock wakeLock = wakeController.primaryLock;
                                // Each lock is released before it is acquired again, so it is held
                                // once and carries only the new timeout.
                                if (wakeLock.isHeld()) {
                                    wakeLock.release();
                                }
                                // acquire with a timeout lets the wake lock release itself after
                                // that many milliseconds unless it is acquired again.
                                wakeLock.acquire(timeout);
                                PowerManager.WakeLock wakeLock2 = wakeController.secondaryLock;
                                if (wakeLock2.isHeld()) {
                                    wakeLock2.release();
                                }
                                wakeLock2.acquire(5000 + timeout);
                                wakeController.lastRunTime = currentTimeMillis;
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 19:
                // Desk: owner is the TiltHold; its active flag chooses locking over waking.
                TiltHold tiltHold = (TiltHold) this.owner;
                Intrinsics.checkNotNullParameter(tiltHold, "this$0");
                callback = tiltHold.listener;
                if (callback != null) {
                    // An active tilt hold leads to locking; otherwise the screen is woken or the
                    // color event is posted.
                    if (tiltHold.active) {
                        // With the screen off or shouldRunService false, an active hold does
                        // nothing.
                        if (AppState.isScreenOn && ScreenOffAndLockService.shouldRunService(callback.service)) {
                            // On a locked keyguard it locks only if the preference allows it, and
                            // the preference defaults to true.
                            if (!AppState.isKeyguardLocked || ScreenOffAndLockFragment.getPrefs(callback.service.self).getBoolean("de3bb25bfcae17ff571994e615397a0b", true)) {
                                // The service's timeoutTask is cancelled before the lock job is
                                // built and launched.
                                callback.service.timeoutTask.cancel();
                                Context context4 = callback.service.self;
                                boolean adminByDefault3 = !IGAppPermission.hasPermission(context4.getApplicationContext(), "android.permission.WRITE_SETTINGS");
                                boolean smartLock3 = !ScreenOffAndLockFragment.getPrefs(context4).getBoolean("44ce0d8e4976e2e968bfc31171be6ade", adminByDefault3);
                                AnimState animState3 = new AnimState(null, true, smartLock3);
                                // The stored preference is multiplied by 60; a stored 5 gives 300.
                                animState3.lockTimeout = ScreenOffAndLockFragment.getPrefs(callback.service.self).getLong("ec9b1c336e2887b6077fded1899fe61d", 0L) * 60;
                                SoftScreenLock$Job.launch(callback.service.self, animState3);
                                // Takes the wake lock only when desk wake is enabled and it is not
                                // already held. The default is 1800000 ms.
                                if (AppHelper.isDeskWakeupEnabled(callback.service.self) && !callback.service.wakeLock.isHeld()) {
                                    callback.service.wakeLock.acquire(ScreenOffAndLockFragment.getPrefs(callback.service.self).getLong("ed98493f4be77d935265935a71e48032", 1800000L));
                                }
                                Context deskContext = callback.service.self;
                                AppHelper.logEvent(deskContext, "locking_via_ondesk");
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    // With the hold inactive and the screen on, only the bus event is posted;
                    // nothing is locked or woken.
                    if (AppState.isScreenOn) {
                        if (AppState.isScreenOn) {
                            EventBus.post(new BusEvent("aae87dd5e9b8bcfddff6460b81d1bdef", null));
                            return;
                        }
                        return;
                    } else if (AppHelper.isDeskWakeupEnabled(callback.service.self) && callback.service.wakeLock.isHeld()) {
                        if (AppState.isScreenOn) {
                            // Skips the wake if the screen came on since the outer check.
                            return;
                        }
                        callback.service.timeoutTask.wakeUp();
                        AppHelper.logWakeUp(callback.service.self);
                        Context deskContext = callback.service.self;
                        AppHelper.logEvent(deskContext, "wakeup_via_ondesk");
                        return;
                    } else {
                        return;
                    }
                }
                return;
            // Any id not listed (SensorCalibrator posts 21) lands here and casts owner to
            // SensorCalibrator. It vibrates for 50 ms.
            default:
                // Example: new SensorTask(calibrator, 21) lands here; an id such as 20 passed with
                // a different owner type throws on this cast.
                SensorCalibrator sensorCalibrator = (SensorCalibrator) this.owner;
                Intrinsics.checkNotNullParameter(sensorCalibrator, "this$0");
                DensityUtil.vibrate(sensorCalibrator.context, 50L);
                return;
        }
    }
}
