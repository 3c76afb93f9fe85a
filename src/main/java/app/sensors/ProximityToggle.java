/*
 * Posts a task after the proximity sensor has been covered for delayMillis, and cancels it if the
 * sensor is uncovered first. Each covered reading posts the task again. An uncovered reading with
 * no cover before it, such as the first reading after start, posts the task at once.
 */
package app.sensors;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Handler;

import tasks.DelayedTask;
import app.overlay.ServiceCallback;
import app.service.BaseService;

/**
 * Posts an action after the proximity sensor has stayed covered for a delay,
 * cancels it when uncovered earlier, and posts it at once on other uncovered readings.
 */
public final class ProximityToggle extends BaseSensor {

    public static final SensorHelper Companion = new SensorHelper(20, 0);
    public ServiceCallback listener;
    public final Handler handler;
    public final DelayedTask task;
    public long delayMillis;
    public boolean near;
    public boolean wasNear;

    public ProximityToggle(BaseService context, Handler handler) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL, Sensor.TYPE_PROXIMITY);
        this.handler = handler;
        this.task = new DelayedTask(this, 28);
        this.delayMillis = 750L;
    }

    @Override
    public void onSensorChanged(SensorEvent event, float maxRange) {
        if (listener == null) return;
        // Covered means the reading is below half the sensor's maximum range.
        near = event.values[0] < maxRange / 2.0f;
        if (near) {
            wasNear = true;
            handler.postDelayed(task, delayMillis);
        } else if (wasNear) {
            handler.removeCallbacks(task);
            // Clearing wasNear makes the next uncovered reading post the task immediately, unless
            // a covered reading comes first.
            wasNear = false;
        } else {
            handler.post(task);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
    }
}
