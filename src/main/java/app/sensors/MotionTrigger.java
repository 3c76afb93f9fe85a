package app.sensors;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Handler;

import app.overlay.ServiceCallback;
import app.service.BaseService;

/**
 * Detects a light movement of the device using the gravity-compensated
 * acceleration magnitude. When |accel - gravity| lies in [0.234, 1.0) and more
 * than one second has passed since the last trigger, the action is posted.
 */
public final class MotionTrigger extends BaseSensor {

    public static final SensorHelper Companion = new SensorHelper(21, 0);
    public final Handler handler;
    public final SensorTask task;
    public long lastTriggerMillis;
    public ServiceCallback listener;

    public MotionTrigger(BaseService context, Handler handler) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL, Sensor.TYPE_ACCELEROMETER);
        this.handler = handler;
        this.task = new SensorTask(this, 18);
        // Starting the clock at construction means nothing fires during the first second.
        this.lastTriggerMillis = System.currentTimeMillis();
    }

    @Override
    public void onSensorChanged(SensorEvent event, float maxRange) {
        if (listener == null) return;
        long now = System.currentTimeMillis();
        double x = event.values[0];
        double y = event.values[1];
        double z = event.values[2];
        double diff = Math.abs(
                Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2) + Math.pow(z, 2))
                        - SensorManager.GRAVITY_EARTH
        );
        // Only moderate motion counts. A magnitude of 10.31 gives about 0.5 and fires, while 11.0
        // gives about 1.19 and is ignored. Posts must also be strictly more than 1000 ms apart.
        if (diff >= 0.234 && diff < 1.0 && now - lastTriggerMillis > 1000L) {
            lastTriggerMillis = now;
            handler.post(task);
        }
    }

    @Override
    public void onStart() {
    }
}
