/*
 * Detects shakes from the accelerometer and also runs a ten-second calibration when a
 * CalibrationState is attached. Each reading is reduced to the distance between the total
 * acceleration magnitude and gravity. The calibration path runs whether or not a listener is set.
 * It tracks the peak value, updates the progress bar, and after ten seconds saves the peak as a
 * threshold and binds the sensor service. The detection path needs both a listener and a threshold
 * other than -1.0. It posts confirmTask on the third reading at or above the threshold.
 */
package app.sensors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Handler;
import android.view.View;

import com.nordalin.android.screenlock.R;

import kotlin.jvm.internal.Ref.LongRef;
import kotlin.jvm.internal.Ref.DoubleRef;
import kotlin.jvm.internal.Ref.BooleanRef;
import events.ServiceRequest;
import app.ralvafen.panels.CalibrationState;
import app.ralvafen.panels.ShakeLockFragment;
import app.overlay.ServiceCallback;
import app.settings.ScreenOffAndLockFragment;
import app.util.ShakeStore;

/**
 * Detects a shake gesture using the accelerometer.
 *
 * Once the acceleration beyond gravity reaches [threshold] three times, the confirm
 * action is posted. A threshold of -1.0 disables detection. While a calibration UI is
 * attached, the peak reading of ten seconds is shown and stored.
 */
public final class ShakeCalibrator extends BaseSensor {

    public static final SensorConfig Companion = new SensorConfig(20, 0);
    public final Handler handler;
    public final long intervalMillis = 1000L;
    public final int requiredCount = 3;
    /**
     * The default of -1.0 keeps detection off until a threshold is assigned.
     */
    public double threshold = -1.0;
    public final SensorTask confirmTask;
    public final ShakeStore store;

    public ServiceCallback listener;
    public CalibrationState ui;

    public ShakeCalibrator(Context context, Handler handler) {
        super(context, SensorManager.SENSOR_DELAY_UI, Sensor.TYPE_ACCELEROMETER);
        this.handler = handler;
        this.confirmTask = new SensorTask(this, 16);
        this.store = new ShakeStore();
    }

    @Override
    public void onSensorChanged(SensorEvent event, float maxRange) {
        double x = event.values[0];
        double y = event.values[1];
        double z = event.values[2];
        double gForce = Math.abs(
                Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2) + Math.pow(z, 2))
                        - SensorManager.GRAVITY_EARTH
        );

        // Update calibration UI if active
        CalibrationState ui = this.ui;
        if (ui != null) {
            BooleanRef acc = ui.accumulator;
            // The accumulator flag is set here and cleared below, so a reading that arrives while
            // this block is running skips it.
            if (!acc.element) {
                acc.element = true;

                DoubleRef tracker = ui.peakTracker;
                if (gForce > tracker.element) {
                    tracker.element = gForce;
                    // Peaks below 2.0 are shown raised by 2. For example, 1.3 is shown as 3.3.
                    double display = gForce < 2.0 ? gForce + 2.0 : gForce;
                    ui.maxText.setText(String.valueOf(display));
                }

                long now = System.currentTimeMillis();
                LongRef timer = ui.sampler;
                // Elapsed milliseconds are turned into whole seconds by truncation, so 4300 ms
                // gives 4, matching a bar that ends at 10.
                int elapsed = (int) ((now - timer.element) * 0.001F);
                ui.progressBar.setProgress(elapsed);

                if (now - timer.element >= 10000L) {
                    ui.sensorReader.stop();
                    ui.progressBar.setProgress(10);
                    ui.progressBar.setVisibility(View.INVISIBLE);
                    ShakeLockFragment fragment = ui.fragment;
                    Context ctx = fragment.getContext();
                    double finalPeak = tracker.element;
                    float raw = (float) finalPeak;
                    // The saved threshold uses the same +2 rule as the display.
                    float threshold = finalPeak < 2.0 ? raw + 2.0F : raw;
                    ScreenOffAndLockFragment.getPrefs(ctx).edit().putFloat("b33436b6b03e5e15bcee322be1c91c27", threshold).apply();
                    String label = fragment.getString(R.string.screenoffandlock_on_desk_recalibrate_button);
                    ui.calibrateButton.setText(label);
                    ui.calibrateButton.setEnabled(true);
                    Context ctx2 = fragment.getContext();
                    ServiceRequest request = new ServiceRequest(7);
                    fragment.sensorService.bind(ctx2, request);
                }

                acc.element = false;
            }
        }

        // Detect shake
        if (listener == null) return;
        if (threshold == -1.0) return;

        ShakeStore shake = this.store;
        if (gForce >= threshold) {
            // The first qualifying reading opens a window whose deadline is one second later.
            if (shake.count == 0) {
                shake.firstMillis = System.currentTimeMillis();
                shake.deadlineMillis = shake.firstMillis + intervalMillis;
                shake.count++;
            } else if (shake.count < requiredCount) {
                shake.count++;
                // The count stops at requiredCount, so confirmTask is posted only once per window.
                if (shake.count == requiredCount) {
                    handler.post(confirmTask);
                }
            }
        } else {
            // The deadline is checked only on readings below the threshold. A zero deadline means
            // no window is open, so nothing is reset.
            long now = System.currentTimeMillis();
            long deadline = shake.deadlineMillis;
            if (now > deadline && deadline != 0L) {
                shake.firstMillis = 0L;
                shake.deadlineMillis = 0L;
                shake.count = 0;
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
