/*
 * Wraps the default sensor of one type around SensorManager registration, so subclasses only react
 * to readings, which arrive together with that sensor's maximum range. listening records whether
 * registration succeeded: start never registers twice, and stop only unregisters after a
 * successful start. onStart and onStop run on every call, even on a device without the sensor, and
 * restart lets a new mode take effect.
 */
package app.sensors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * One sensor of one type, listened to at the rate in mode (a SensorManager.SENSOR_DELAY_* value)
 * between start and stop. Each reading goes to onSensorChanged with the sensor's maximum range.
 */
public abstract class BaseSensor implements SensorEventListener {
    public final Context context;
    public final SensorManager sensorManager;
    public final Sensor sensor;
    // The rate the next start uses; the service sets it between stop and restart.
    public int mode;
    public boolean listening;

    public BaseSensor(Context context, int mode, int type) {
        this.context = context;
        this.mode = mode;
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Null when the device has no such sensor or no sensor service.
        this.sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(type);
    }

    /** Starts listening; without such a sensor nothing is read. */
    public void start() {
        if (!listening && sensor != null) {
            // A failed registration leaves listening false, so a later start tries again.
            listening = sensorManager.registerListener(this, sensor, mode);
        }
        onStart();
    }

    public void stop() {
        if (listening) {
            sensorManager.unregisterListener(this);
            listening = false;
        }
        onStop();
    }

    public final void restart() {
        stop();
        start();
    }

    public abstract void onStart();

    public void onStop() {
    }

    public abstract void onSensorChanged(SensorEvent event, float maxRange);

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Only reached after a registration, which needs a non-null sensor, so getMaximumRange has
        // a sensor to read.
        onSensorChanged(event, sensor.getMaximumRange());
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
