/*
 * Starts ScreenLockService with shakeToLock on and a shadow accelerometer, sends one strong
 * reading, and checks that the service then starts ScreenLockLauncher. It also checks that the
 * service runs in the foreground under its notification id.
 */
package com.nordalin.android.screenlock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class ScreenLockServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aShakeOpensTheLockScreen() {
        // shakeToLock is committed before the service starts, so it is on when the service reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("shakeToLock", true).commit();
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer is added before the service starts, so the service finds one when it
        // listens for readings.
        shadowSensors.addSensor(accelerometer);

        // create then startCommand mirrors a normal start, with flags 0 and start id 1.
        ScreenLockService service = Robolectric.buildService(ScreenLockService.class,
                new Intent(context, ScreenLockService.class)).create().startCommand(0, 1).get();
        // The service is in the foreground under notification id 101219792.
        assertEquals(101219792, shadowOf(service).getLastForegroundNotificationId());

        // One reading of 30 on the x axis, against the 9.8 of gravity on z, is enough to count as
        // a shake.
        shadowSensors.sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {30f, 0f, 9.8f}).build());
        // The launch goes through the application, so it is read from the application's shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScreenLockLauncher.class.getName(), next.getComponent().getClassName());
    }
}
