/*
 * Runs ScreenOffAndLockService under Robolectric the way the process starts it, then feeds it
 * simulated sensor readings, broadcasts and settings. Each test checks which gestures start the
 * SoftScreenLock$Job activity or acquire a wake lock. Each test first writes its values into
 * ScreenOffAndLockFragment's preferences and only then calls startAsTheAppDoes, so the service
 * sees them as it starts. The cover and shake helpers send readings through the shadow
 * SensorManager and then advance the main looper, so delayed work the service posts there runs as
 * simulated time passes. The static receiver and registry instances are cleared before every test
 * so each test's service registers on fresh ones.
 */
package com.nordalin.android.app.screenlockapp.screenoffandlock.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import java.time.Duration;
import java.util.Collections;

import com.nordalin.android.app.screenlockapp.base.IGApplication;
import com.nordalin.android.app.screenlockapp.screenoffandlock.corejob.SoftScreenLock$Job;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;

import screenoff.lock.LockRegistry;
import app.service.EventDispatcher;
import app.settings.ScreenOffAndLockFragment;
import events.ServiceRequest;
import screen.KeyguardStateReceiver;
import screen.ScreenReceiver;

@RunWith(RobolectricTestRunner.class)
public class ScreenOffAndLockServiceTest {
    private Application app;

    @Before
    public void freshReceivers() {
        // The shared receivers are process-wide: each test registers them on its own application.
        ScreenReceiver.instance = null;
        KeyguardStateReceiver.instance = null;
        LockRegistry.instance = null;
        // Fetched after the reset; its started-service queue still holds the start intent the
        // application class sent.
        app = RuntimeEnvironment.getApplication();
    }

    /** Starts the service with the intent that IGApplication sent at process start. */
    private ScreenOffAndLockService startAsTheAppDoes() {
        // The start intent comes from the application class, so the test relies on the manifest's
        // application being an IGApplication.
        assertTrue(app instanceof IGApplication);
        // getNextStartedService removes the intent from the queue, so this helper works once per
        // test application.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ScreenOffAndLockService.class.getName(), started.getComponent().getClassName());
        // create then startCommand(0, 1) runs onCreate and onStartCommand with flags 0 and start
        // id 1, as for a first start.
        return Robolectric.buildService(ScreenOffAndLockService.class, started).create().startCommand(0, 1).get();
    }

    @Test
    public void startedAsTheAppStartsItPostsItsNotificationAndRegistersItsReceivers() {
        ScreenOffAndLockService service = startAsTheAppDoes();
        // The service must already be in the foreground with a notification when onStartCommand
        // has returned.
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_OFF)));
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_USER_PRESENT)));
        // Registration is checked both with the platform, through the shadow's receiver list, and
        // in the receivers' own listener lists that pass screen events to the service.
        assertTrue(ScreenReceiver.instance.listeners.contains(service));
        assertTrue(KeyguardStateReceiver.instance.listeners.contains(service));
    }

    /** The floating widget shows as an overlay once enabled (its switch then sends event 15). */
    @Test
    public void theFloatingWidgetShowsAsAnOverlayWhenEnabled() {
        // Set before the service starts, so both its start and its handling of the event see
        // overlays allowed.
        ShadowSettings.setCanDrawOverlays(true);
        ScreenOffAndLockService service = startAsTheAppDoes();
        // The shadow window manager records added views; empty here shows nothing is on screen
        // before the stored boolean is set.
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        assertTrue(windows.getViews().isEmpty());

        ScreenOffAndLockFragment.getPrefs(app).edit().putBoolean("33b5c17fd53dca718af92ce2487efebf", true).apply();
        // Robolectric's bindService needs a binder registered for the component; using this
        // service's own onBind result makes the dispatcher reach this running instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ScreenOffAndLockService.class), service.onBind(null));
        // The binding's connection callback is posted to the main looper, so the idle that follows
        // is what delivers request 15.
        new EventDispatcher().bind(app, new ServiceRequest(15));
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one window view is attached, and it is the floating panel's.
        assertEquals(Collections.singletonList(service.floatingPanel.panelView), windows.getViews());
    }

    /** Shake: three readings at or over the stored threshold lock while the screen is on. */
    @Test
    public void aShakeThatMeetsTheThresholdStartsTheLockJobWhileTheScreenIsOn() {
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        // The float 3.0 is the threshold that the readings below are compared with.
        ScreenOffAndLockFragment.getPrefs(app).edit()
                .putBoolean("69b3a891b5596695bc903ed0cb87a064", true)
                .putFloat("b33436b6b03e5e15bcee322be1c91c27", 3.0f).apply();
        startAsTheAppDoes();

        // 2 m/s² beyond gravity, below the threshold: nothing.
        shake(sensors, accelerometer, 11.8f, 3);
        assertNull(shadowOf(app).getNextStartedActivity());

        // 14 - 9.8 = 4.2 m/s², over 3.0 on all three readings, so the lock activity is started.
        shake(sensors, accelerometer, 14f, 3);
        Intent lock = shadowOf(app).getNextStartedActivity();
        // getNextStartedActivity consumes the intent, so the later assertNull sees only activities
        // started after this point.
        assertEquals(SoftScreenLock$Job.class.getName(), lock.getComponent().getClassName());

        // A calm reading after the shake's second ends it; after the screen-off broadcast the same
        // shake no longer locks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // 9.8 is gravity alone, the calm reading that ends the shake.
        shake(sensors, accelerometer, 9.8f, 1);
        // The broadcast is delivered on the main looper; the idle lets ScreenReceiver pass it to
        // the service before the next shake.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        shake(sensors, accelerometer, 14f, 3);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Flip cover: closed for its delay it locks; opened with the screen off it wakes the screen. */
    @Test
    public void aCoverClosedForItsDelayLocksAndOpeningItWithTheScreenOffWakesTheScreen() {
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        Sensor proximity = addProximity(sensors);
        ScreenOffAndLockFragment.getPrefs(app).edit()
                .putBoolean("68b4a759c53e251a551e6d162f3e1ab1", true)
                .putBoolean("RalvaFen.WakeupEnabled", true).apply();
        startAsTheAppDoes();

        // A reading of 0 against the 5 maximum range counts as covered; 800 ms passes the delay,
        // which the 300 ms case below shows is longer than 300 ms.
        cover(sensors, proximity, 0f, 800);
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(SoftScreenLock$Job.class.getName(), lock.getComponent().getClassName());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        // 5 equals the maximum range and counts as open; with the screen off and the wakeup
        // boolean stored, this acquires the wake lock tagged below.
        cover(sensors, proximity, 5f, 0);
        assertEquals("screenoffandlock:wakeup", shadowOf(ShadowPowerManager.getLatestWakeLock()).getTag());

        // Opened again after a second closed, it wakes again; opened before the delay, it does not.
        ShadowPowerManager.reset();
        // No screen-on broadcast has been sent, so the screen still counts as off and 1000 ms
        // closed then open wakes again.
        cover(sensors, proximity, 0f, 1000);
        cover(sensors, proximity, 5f, 0);
        assertNotNull(ShadowPowerManager.getLatestWakeLock());
        ShadowPowerManager.reset();
        // Opened after only 300 ms, short of the delay, so no wake lock appears even after 1000 ms
        // more of open readings.
        cover(sensors, proximity, 0f, 300);
        cover(sensors, proximity, 5f, 1000);
        assertNull(ShadowPowerManager.getLatestWakeLock());
    }

    /** Air swipe "2 waves and hold": a hand held after two waves locks once the stored hold time is over. */
    @Test
    public void airSwipeWithHoldLocksAfterTheStoredHoldTime() {
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        Sensor proximity = addProximity(sensors);
        // The int 2 matches the two waves below and the long 2000 is the hold time in milliseconds
        // that the timing below checks.
        ScreenOffAndLockFragment.getPrefs(app).edit().putBoolean("AirSwipe.LockEnabled", true)
                .putInt("08dabd212017cc3c343f38c4f7c0bdf5", 2)
                .putLong("85f7ba0ba7af9b9c122b27f8ee1e7dff", 2000L).apply();
        startAsTheAppDoes();

        // Each wave is a near reading followed at once by a far one, with no looper time between
        // them.
        for (int wave = 0; wave < 2; wave++) {
            cover(sensors, proximity, 0f, 0);
            cover(sensors, proximity, 5f, 0);
        }
        // 1500 ms into the hold is short of 2000, so nothing has started yet.
        cover(sensors, proximity, 0f, 1500);
        assertNull(shadowOf(app).getNextStartedActivity());
        // 600 ms more makes 2100 ms held, past 2000, so the lock job starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(SoftScreenLock$Job.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A maximum range of 5 makes the tests' 5f readings equal to it and 0f the nearest value.
     */
    private static Sensor addProximity(ShadowSensorManager sensors) {
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(proximity).setMaximumRange(5f);
        sensors.addSensor(proximity);
        return proximity;
    }

    /**
     * Sends one distance reading, then runs the main looper for heldMillis so delayed checks due
     * within that time run; 0 runs only tasks already due.
     */
    private static void cover(ShadowSensorManager sensors, Sensor sensor, float distance, long heldMillis) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setValues(new float[]{distance}).build());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(heldMillis));
    }

    /**
     * Sends the readings back to back with x and y at 0 so only z carries acceleration, then idles
     * once so work they post runs.
     */
    private static void shake(ShadowSensorManager sensors, Sensor sensor, float z, int readings) {
        for (int i = 0; i < readings; i++) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensor).setValues(new float[]{0f, 0f, z}).build());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
