/*
 * Turns proximity readings into a tap count and starts a timed action once the required taps are
 * seen. Each near reading stamps the DebounceGate's time, and each far reading within 750 ms of it
 * counts as one tap. After the count reaches count, delayMillis decides what happens next. When it
 * is zero, resetTask is posted at once. Otherwise later near readings post resetTask after
 * delayMillis, and a far reading clears the gate so counting starts over.
 */
package app.sensors;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Handler;

import app.overlay.ServiceCallback;
import app.service.BaseService;

/**
 * Counts taps over the proximity sensor and posts an action once the
 * required number of taps has been reached.
 */
public final class ProximityGuard extends BaseSensor {

    /**
     * count is set to 2 before gate is built, so gate.delayMillis is fixed at 2 × 750 = 1500 ms.
     */
    public static final SensorHelper Companion = new SensorHelper(19, 0);
    public ServiceCallback listener;
    public final Handler handler;
    public final SensorTask resetTask;
    public long delayMillis;
    public int count;
    public final DebounceGate gate;
    public boolean pending;

    public ProximityGuard(BaseService context, Handler handler) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL, Sensor.TYPE_PROXIMITY);
        this.handler = handler;
        this.resetTask = new SensorTask(this, 14);
        this.delayMillis = 750L;
        this.count = 2;
        this.gate = new DebounceGate(this);
    }

    public void setDelayMillis(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    @Override
    public void onSensorChanged(SensorEvent event, float maxRange) {
        if (listener == null) return;
        // A reading below half the sensor's maximum range counts as covered.
        boolean isNear = event.values[0] < maxRange / 2.0f;
        if (gate.count < count) {
            long now = System.currentTimeMillis();
            if (isNear) {
                gate.lastTime = now;
                if (gate.lastTime != 0L) {
                    handler.removeCallbacks(gate.task);
                    handler.postDelayed(gate.task, 750L);
                }
            } else {
                // Example: near at t=0 and far at t=400 gives 400 ≤ 750, so gate.count becomes 1.
                gate.onEvent(now);
            }
            // The gate.count == count test runs on the same reading that made the last tap.
            if (delayMillis == 0L) {
                if (gate.count == count) handler.post(resetTask);
            } else if (gate.count == count) {
                handler.postDelayed(gate.task, gate.delayMillis);
            }
        } else if (delayMillis != 0L) {
            if (isNear) {
                handler.removeCallbacks(gate.task);
                handler.postDelayed(resetTask, delayMillis);
            } else {
                handler.removeCallbacks(resetTask);
                // Clearing count and lastTime reopens the counting branch; onEvent(0L) adds
                // nothing because a zero time is ignored.
                gate.count = 0;
                gate.lastTime = 0L;
                gate.onEvent(0L);
            }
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
