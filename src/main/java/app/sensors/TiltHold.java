package app.sensors;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Handler;

import app.overlay.ServiceCallback;
import app.service.BaseService;

/**
 * Detects whether the device is held at a tilt for one second.
 *
 * When the z-axis accelerometer reading lies within [lowBound, highBound] continuously for at least
 * 1 second, the action is posted. When the reading stays outside the range for 1 second again,
 * the action is posted once more.
 */
public final class TiltHold extends BaseSensor {

    public static final SensorConfig Companion = new SensorConfig(22, 0);
    public ServiceCallback listener;
    public float lowBound;
    public float highBound;
    public boolean enabled;
    public final Handler handler;
    public long stableSince;
    public long unstableSince;
    public boolean active;
    public final SensorTask task;

    public TiltHold(BaseService context, Handler handler) {
        super(context, SensorManager.SENSOR_DELAY_UI, Sensor.TYPE_ACCELEROMETER);
        this.handler = handler;
        this.task = new SensorTask(this, 19);
    }

    @Override
    public void onSensorChanged(SensorEvent event, float maxRange) {
        if (listener == null || !enabled) return;

        // Only the z reading is tested, and both bounds are inclusive.
        boolean inRange = lowBound <= event.values[2] && event.values[2] <= highBound;
        if (inRange) {
            if (!active) {
                // A value of 0 means no timing is running. The first in-range reading only starts
                // the clock, so the post needs a later reading at least 1 s after it.
                if (stableSince == 0L) {
                    stableSince = System.currentTimeMillis();
                } else if (System.currentTimeMillis() - stableSince >= 1000L) {
                    active = true;
                    handler.post(task);
                }
            }
            // Any in-range reading cancels the exit timer.
            unstableSince = 0L;
        } else {
            if (active) {
                if (unstableSince == 0L) {
                    unstableSince = System.currentTimeMillis();
                } else if (System.currentTimeMillis() - unstableSince >= 1000L) {
                    active = false;
                    // The same task is posted on entry and on exit; active has already been
                    // flipped by the time it is posted.
                    handler.post(task);
                }
            }
            // Any out-of-range reading restarts the entry timer, so the one second must be
            // continuous.
            stableSince = 0L;
        }
    }

    @Override
    public void onStart() {
    }
}
