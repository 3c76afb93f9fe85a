package androidx.activity;

import android.content.Context;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.f0_2;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.nordalin.android.app.screenlockapp.screenoffandlock.corejob.SoftScreenLock$Job;
import com.nordalin.android.app.screenlockapp.screenoffandlock.services.ScreenOffAndLockService;
import com.nordalin.android.libs.global.IGAppPermission;

import helpers.ServiceHelper;
import app.service.AppContext;
import display.DisplayState;
import dragging.DragHelper;
import events.ColorEvent;
import events.StatusMonitor;
import executors.SerialExecutor;
import fieldicons.ClearIconDelegate;
import fieldicons.DropdownIconDelegate;
import screenoff.lock.AnimState;
import accessibility.AccessibilityLogger;
import app.ralvafen.panels.SensorCalibrator;
import kotlin.jvm.internal.Intrinsics;
import util.DpConverter;
import app.sensors.BrightnessController;
import app.sensors.DebounceGate;
import app.sensors.MotionTrigger;
import app.sensors.ProximityGuard;
import app.sensors.ShakeCalibrator;
import app.sensors.TiltHold;
import app.colorpicker.EventBus;
import app.colorpicker.HttpClient;
import services.WakeController;
import app.settings.ScreenOffAndLockFragment;
import sheets.SettleRunnable;
import app.crashreport.CrashReportConfig;
import app.crashreport.ModuleHelper;
import tasks.TaskRunnable;
import app.overlay.ServiceCallback;
import util.DensityUtil;
import viewstate.ViewUpdate;
import viewstate.ViewUpdateCallback;
import work.TaskScheduler;

// Runs one of several small tasks; g selects the task and h is the object it works on.
public final class d_2 implements Runnable {
    public final int g;
    public final Object h;

    public d_2(Object obj, int i) {
        this.g = i;
        this.h = obj;
    }

    @Override
    public final void run() {
        switch (this.g) {
            case 0:
                ((n_2) this.h).invalidateOptionsMenu();
                return;
            case 1:
                // The held runnable runs at most once; it is cleared after running so a repeat
                // post does nothing.
                m_2 runnableHolder = (m_2) this.h;
                Runnable runnable = runnableHolder.h;
                if (runnable != null) {
                    runnable.run();
                    runnableHolder.h = null;
                    return;
                }
                return;
            case 2:
                p_2.c((p_2) this.h);
                return;
            case 5:
                View showKeyboard = (View) this.h;
                // Flags of 0 ask for the keyboard with no extra options.
                Object systemService = showKeyboard.getContext().getSystemService("input_method");
                ((InputMethodManager) systemService).showSoftInput(showKeyboard, 0);
                return;
            case 6:
                f0_2 lifecycleOwner = (f0_2) this.h;
                f0_2 sharedOwner = f0_2.o;
                Intrinsics.checkNotNullParameter(lifecycleOwner, "this$0");
                // ON_PAUSE is sent only when h is zero and sets i. ON_STOP needs g zero and i set,
                // so it never comes before a pause.
                if (lifecycleOwner.h == 0) {
                    lifecycleOwner.i = true;
                    lifecycleOwner.l.z0(androidx.lifecycle.l_2.ON_PAUSE);
                }
                if (lifecycleOwner.g == 0 && lifecycleOwner.i) {
                    lifecycleOwner.l.z0(androidx.lifecycle.l_2.ON_STOP);
                    lifecycleOwner.j = true;
                    return;
                }
                return;
            case 7:
                TaskScheduler scheduler = (TaskScheduler) this.h;
                scheduler.getClass();
                ((SerialExecutor) scheduler.executor).execute(new TaskRunnable(scheduler, 5));
                return;
            case 9:
                ViewUpdate state = (ViewUpdate) this.h;
                ViewUpdateCallback updateCallback = state.callback;
                if (updateCallback != null) {
                    View updateView = state.view;
                    updateCallback.onUpdate(state.payload, updateView, true);
                }
                return;
            case 10:
                SettleRunnable collapseOnLayout = (SettleRunnable) this.h;
                // Cleared first so a new settle pass can be posted, including the one
                // continueSettling may schedule.
                collapseOnLayout.pending = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) collapseOnLayout.behavior;
                DragHelper dragHelper = sideSheetBehavior.o;
                // Keeps settling while the drag helper still moves. After that, targetState is
                // applied only when n equals 2.
                if (dragHelper != null && dragHelper.keepSettling()) {
                    collapseOnLayout.continueSettling(collapseOnLayout.targetState);
                    return;
                } else if (sideSheetBehavior.n != 2) {
                    return;
                } else {
                    sideSheetBehavior.y(collapseOnLayout.targetState);
                    return;
                }
            case 11:
                ClearIconDelegate clearDelegate = (ClearIconDelegate) this.h;
                clearDelegate.animateIcon(true);
                return;
            case 12:
                DropdownIconDelegate dropdownDelegate = (DropdownIconDelegate) this.h;
                // The popup state is stored after the icon update so both reflect the same
                // reading.
                boolean isPopupShowing = dropdownDelegate.autoCompleteView.isPopupShowing();
                dropdownDelegate.updateIcon(isPopupShowing);
                dropdownDelegate.popupShowing = isPopupShowing;
                return;
            case 13:
                StatusMonitor statusMonitor = (StatusMonitor) this.h;
                Object maxVisibleState = StatusMonitor.maxVisibleState;
                statusMonitor.update(false);
                return;
            case 14:
                ProximityGuard proximityGuard = (ProximityGuard) this.h;
                ModuleHelper companion = ProximityGuard.Companion;
                Intrinsics.checkNotNullParameter(proximityGuard, "this$0");
                ServiceCallback restore = proximityGuard.listener;
                if (restore != null) {
                    restore.service.screenState.getClass();
                    // Locks only when the screen is on and locking is allowed. Otherwise it wakes
                    // only when the screen is off and waking is allowed.
                    if (DpConverter.screenOn && DisplayState.canLock(restore.service.context)) {
                        if (ScreenOffAndLockService.isActive(restore.service)) {
                            restore.service.wakeController.lockScreen();
                            Context context = restore.service.context;
                            // Without WRITE_SETTINGS and with the preference unset, getBoolean
                            // returns true and wantFliplock is false. With the permission it is
                            // true.
                            boolean disableCoverScreen = !IGAppPermission.hasPermission(context.getApplicationContext(), "android.permission.WRITE_SETTINGS");
                            boolean wantFliplock = !ScreenOffAndLockFragment.getPrefs(context).getBoolean("7fed4d5d04746c804701e9271590393e", disableCoverScreen);
                            AnimState animState = new AnimState(null, true, wantFliplock);
                            SoftScreenLock$Job.launch(context, animState);
                            AccessibilityLogger.logAction(restore.service.context, "locking_via_airswipe");
                        }
                    } else {
                        restore.service.screenState.getClass();
                        if (!DpConverter.screenOn && DisplayState.canWake(restore.service.context)) {
                            restore.service.wakeController.wakeUp(DisplayState.wakeOptions());
                            AccessibilityLogger.onWakeUp(restore.service.context);
                            AccessibilityLogger.logAction(restore.service.context, "wakeup_via_airswipe");
                            EventBus.post(new ColorEvent("aae87dd5e9b8bcfddff6460b81d1bdef", null));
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
            case 15:
                DebounceGate gate = (DebounceGate) this.h;
                Intrinsics.checkNotNullParameter(gate, "this$0");
                // Same reset as the proximity path, without any lock or wake.
                gate.count = 0;
                gate.lastTime = 0L;
                gate.onEvent(0L);
                return;
            case 16:
                ShakeCalibrator shakeCalibrator = (ShakeCalibrator) this.h;
                CrashReportConfig crashReportConfig = ShakeCalibrator.Companion;
                Intrinsics.checkNotNullParameter(shakeCalibrator, "this$0");
                ServiceCallback addHapticTick = shakeCalibrator.calibrating;
                if (addHapticTick != null) {
                    addHapticTick.service.screenState.getClass();
                    if (DpConverter.screenOn) {
                        if (ScreenOffAndLockService.isActive(addHapticTick.service)) {
                            addHapticTick.service.wakeController.lockScreen();
                            Context context2 = addHapticTick.service.context;
                            boolean disableCoverScreen2 = !IGAppPermission.hasPermission(context2.getApplicationContext(), "android.permission.WRITE_SETTINGS");
                            boolean wantFliplock2 = !ScreenOffAndLockFragment.getPrefs(context2).getBoolean("72550b0a36f1e99214aa94f961ce2c3e", disableCoverScreen2);
                            AnimState animState2 = new AnimState(null, true, wantFliplock2);
                            SoftScreenLock$Job.launch(context2, animState2);
                            // The wake lock is taken only if not already held, so a repeated shake
                            // does not restart it. The preference defaults to 1800000 ms, which is
                            // 30 minutes.
                            if (DpConverter.shakeWakeEnabled(addHapticTick.service.context) && !addHapticTick.service.wakeLock.isHeld()) {
                                addHapticTick.service.wakeLock.acquire(ScreenOffAndLockFragment.getPrefs(addHapticTick.service.context).getLong("7fd6f0590bafaf86b12bd365609a4f4c", 1800000L));
                            }
                            AccessibilityLogger.logAction(addHapticTick.service.context, "locking_via_shake");
                        }
                    } else {
                        // With the screen off, nothing happens unless shake-to-wake is enabled.
                        // The color event is then posted even if the inner screen check fails.
                        if (DpConverter.shakeWakeEnabled(addHapticTick.service.context)) {
                            addHapticTick.service.screenState.getClass();
                            if (!DpConverter.screenOn) {
                                DisplayState displayState = addHapticTick.service.displayState;
                                AppContext context3 = addHapticTick.service.context;
                                if (ScreenOffAndLockFragment.getPrefs(context3).getBoolean("ea7b6f8b4e547cf7643b87a30ee8836f", DensityUtil.hasCapability(context3, 1))) {
                                    displayState.getClass();
                                    addHapticTick.service.wakeController.wakeUp(DisplayState.wakeOptions());
                                    AccessibilityLogger.onWakeUp(addHapticTick.service.context);
                                    AccessibilityLogger.logAction(addHapticTick.service.context, "wakeup_via_shake");
                                } else {
                                    addHapticTick.service.wakeController.wakeUp(DisplayState.wakeOptions());
                                    AccessibilityLogger.onWakeUp(addHapticTick.service.context);
                                    AccessibilityLogger.logAction(addHapticTick.service.context, "wakeup_via_shake");
                                }
                            }
                            EventBus.post(new ColorEvent("aae87dd5e9b8bcfddff6460b81d1bdef", null));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 17:
                BrightnessController brightnessController = (BrightnessController) this.h;
                CrashReportConfig crashReportConfig2 = BrightnessController.Companion;
                Intrinsics.checkNotNullParameter(brightnessController, "this$0");
                // Only clears the flag; no brightness value is changed here.
                brightnessController.applied = false;
                return;
            case 18:
                MotionTrigger motionTrigger = (MotionTrigger) this.h;
                ModuleHelper companion2 = MotionTrigger.Companion;
                Intrinsics.checkNotNullParameter(motionTrigger, "this$0");
                ServiceCallback addHapticTickWithSoundIndex = motionTrigger.listener;
                // Nothing runs without a listener or while HttpClient reports blocked. It also
                // needs the screen on and the keyguard unlocked.
                if (addHapticTickWithSoundIndex != null && !HttpClient.isBlocked()) {
                    addHapticTickWithSoundIndex.service.screenState.getClass();
                    if (DpConverter.screenOn) {
                        addHapticTickWithSoundIndex.service.screenState.getClass();
                        if (!DpConverter.keyguardLocked) {
                            WakeController wakeController = addHapticTickWithSoundIndex.service.wakeController;
                            wakeController.getClass();
                            long currentTimeMillis = System.currentTimeMillis();
                            // The refresh interval is the system screen-off timeout, or the
                            // default when the setting is missing. With 30000, the primary lock is
                            // held 30 s and the secondary 35 s.
                            long timeout = Settings.System.getInt(wakeController.context.getApplicationContext().getContentResolver(), "screen_off_timeout", (int) ServiceHelper.defaultScreenTimeout);
                            // Refreshes at most once per timeout period. lastRefresh only moves
                            // when both locks are re-acquired.
                            if (currentTimeMillis - wakeController.lastRefresh >= timeout) {
                                PowerManager.WakeLock wakeLock = wakeController.primaryLock;
                                // Each lock is released before it is acquired again, so it is held
                                // once and carries only the new timeout.
                                if (wakeLock.isHeld()) {
                                    wakeLock.release();
                                }
                                wakeLock.acquire(timeout);
                                PowerManager.WakeLock wakeLock2 = wakeController.secondaryLock;
                                if (wakeLock2.isHeld()) {
                                    wakeLock2.release();
                                }
                                wakeLock2.acquire(5000 + timeout);
                                wakeController.lastRefresh = currentTimeMillis;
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
                TiltHold tiltHold = (TiltHold) this.h;
                CrashReportConfig crashReportConfig3 = TiltHold.Companion;
                Intrinsics.checkNotNullParameter(tiltHold, "this$0");
                addHapticTickWithSoundIndex = tiltHold.listener;
                if (addHapticTickWithSoundIndex != null) {
                    // An active tilt hold leads to locking; otherwise the screen is woken or the
                    // color event is posted.
                    if (tiltHold.active) {
                        addHapticTickWithSoundIndex.service.screenState.getClass();
                        if (DpConverter.screenOn && ScreenOffAndLockService.isActive(addHapticTickWithSoundIndex.service)) {
                            addHapticTickWithSoundIndex.service.screenState.getClass();
                            // On a locked keyguard it locks only if the preference allows it, and
                            // the preference defaults to true.
                            if (!DpConverter.keyguardLocked || ScreenOffAndLockFragment.getPrefs(addHapticTickWithSoundIndex.service.context).getBoolean("de3bb25bfcae17ff571994e615397a0b", true)) {
                                addHapticTickWithSoundIndex.service.wakeController.lockScreen();
                                Context context4 = addHapticTickWithSoundIndex.service.context;
                                boolean disableCoverScreen3 = !IGAppPermission.hasPermission(context4.getApplicationContext(), "android.permission.WRITE_SETTINGS");
                                boolean wantFliplock3 = !ScreenOffAndLockFragment.getPrefs(context4).getBoolean("44ce0d8e4976e2e968bfc31171be6ade", disableCoverScreen3);
                                AnimState animState3 = new AnimState(null, true, wantFliplock3);
                                // The stored preference is multiplied by 60; a stored 5 gives 300.
                                animState3.lastFrameTime = ScreenOffAndLockFragment.getPrefs(addHapticTickWithSoundIndex.service.context).getLong("ec9b1c336e2887b6077fded1899fe61d", 0L) * 60;
                                SoftScreenLock$Job.launch(addHapticTickWithSoundIndex.service.context, animState3);
                                // Takes the wake lock only when desk wake is enabled and it is not
                                // already held. The default is 1800000 ms.
                                if (AccessibilityLogger.deskWakeEnabled(addHapticTickWithSoundIndex.service.context) && !addHapticTickWithSoundIndex.service.wakeLock.isHeld()) {
                                    addHapticTickWithSoundIndex.service.wakeLock.acquire(ScreenOffAndLockFragment.getPrefs(addHapticTickWithSoundIndex.service.context).getLong("ed98493f4be77d935265935a71e48032", 1800000L));
                                }
                                Context deskContext = addHapticTickWithSoundIndex.service.context;
                                String str = "locking_via_ondesk";
                                AccessibilityLogger.logAction(deskContext, str);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    addHapticTickWithSoundIndex.service.screenState.getClass();
                    if (DpConverter.screenOn) {
                        addHapticTickWithSoundIndex.service.screenState.getClass();
                        if (DpConverter.screenOn) {
                            EventBus.post(new ColorEvent("aae87dd5e9b8bcfddff6460b81d1bdef", null));
                            return;
                        }
                        return;
                    } else if (AccessibilityLogger.deskWakeEnabled(addHapticTickWithSoundIndex.service.context) && addHapticTickWithSoundIndex.service.wakeLock.isHeld()) {
                        addHapticTickWithSoundIndex.service.screenState.getClass();
                        if (DpConverter.screenOn) {
                            return;
                        }
                        addHapticTickWithSoundIndex.service.wakeController.wakeUp(DisplayState.wakeOptions());
                        AccessibilityLogger.onWakeUp(addHapticTickWithSoundIndex.service.context);
                        Context deskContext = addHapticTickWithSoundIndex.service.context;
                        String str = "wakeup_via_ondesk";
                        AccessibilityLogger.logAction(deskContext, str);
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case 20:
                h_2.u(this.h);
                Intrinsics.checkNotNullParameter(null, "this$0");
                return;
            // Any g not listed, including 3, 4 and 8, lands here and casts h to SensorCalibrator.
            // It vibrates for 50 ms.
            default:
                SensorCalibrator sensorCalibrator = (SensorCalibrator) this.h;
                Intrinsics.checkNotNullParameter(sensorCalibrator, "this$0");
                DensityUtil.vibrate(sensorCalibrator.context, 50L);
                return;
        }
    }
}
