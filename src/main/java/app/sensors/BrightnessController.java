package app.sensors;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Handler;

import screenoff.lock.LockOverlayActivity;

/**
 * Sets the lock activity's window brightness from a light-sensor reading.
 *
 * The reading is clamped to 100 and scaled to 0..1; values inside 0.2..0.5 are used
 * as they are, higher ones fall back to the default brightness (-1) and lower ones to 0.2.
 * A follow-up action is posted 500 ms later.
 */
public final class BrightnessController extends BaseSensor {

    public static final SensorConfig Companion = new SensorConfig(21, 0);
    public final Handler handler;
    public boolean applied;
    public final SensorTask restoreTask;
    public SensorListener listener;

    public BrightnessController(LockOverlayActivity context, Handler handler) {
        super(context, SensorManager.SENSOR_DELAY_UI, Sensor.TYPE_LIGHT);
        this.handler = handler;
        this.restoreTask = new SensorTask(this, 17);
    }

    @Override
    public void onSensorChanged(SensorEvent event, float maxRange) {
        float lux = event.values[0];
        // Clamping to 100 keeps the scaled brightness at most 1.0.
        if (lux > 100.0f) lux = 100.0f;
        SensorListener target = this.listener;
        if (target == null) return;
        // Only the first reading is applied; nothing in this class resets the applied flag.
        if (!applied) {
            applied = true;
            float brightness = lux * 0.01f;
            LockOverlayActivity activity = (LockOverlayActivity) target;
            // The negated tests also send NaN to the 0.2 fallback. For example, 30 lux gives 0.3
            // and is kept, 80 gives 0.8 and becomes -1, and 10 gives 0.1 and becomes 0.2.
            if (!(brightness >= 0.2f) || !(brightness <= 0.5f)) {
                brightness = brightness > 0.5f ? -1.0f : 0.2f;
            }
            android.view.Window window = activity.getWindow();
            android.view.WindowManager.LayoutParams lp = window.getAttributes();
            activity.setShowWhenLocked(true);
            lp.screenBrightness = brightness;
            window.setAttributes(lp);
            handler.postDelayed(restoreTask, 500L);
        }
    }

    @Override
    public void onStart() {
    }
}
