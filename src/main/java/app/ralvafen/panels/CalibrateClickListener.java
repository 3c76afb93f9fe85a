/*
 * Starts one shake calibration run each time the calibrate button is tapped. onClick puts the UI
 * into its running state, records the click time, and starts a ShakeCalibrator that posts through
 * a Handler. It then assigns the reader's ui field a CalibrationState that bundles the shared refs
 * with the views and fragment.
 */
package app.ralvafen.panels;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import kotlin.jvm.internal.Ref.LongRef;
import kotlin.jvm.internal.Ref.DoubleRef;
import kotlin.jvm.internal.Ref.BooleanRef;

import app.sensors.ShakeCalibrator;

/**
 * Holds the button, bar, value text and fragment that LayoutFiller built for one calibration
 * panel; onClick copies them to locals before use.
 */
public final class CalibrateClickListener implements View.OnClickListener {
    public final Button calibrateButton;
    public final ProgressBar calibrationProgress;
    public final ShakeLockFragment calibrationFragment;
    public final TextView maxSensitivityText;

    public CalibrateClickListener(Button calibrateButton, ProgressBar calibrationProgress, ShakeLockFragment calibrationFragment, TextView maxSensitivityTextView) {
        this.calibrateButton = calibrateButton;
        this.calibrationProgress = calibrationProgress;
        this.calibrationFragment = calibrationFragment;
        this.maxSensitivityText = maxSensitivityTextView;
    }

    @Override
    public final void onClick(View v) {
        Button calibrateButton = this.calibrateButton;
        ProgressBar calibrationProgress = this.calibrationProgress;
        ShakeLockFragment fragment = this.calibrationFragment;
        TextView maxSensitivityTextView = this.maxSensitivityText;
        // The button stays disabled so a second run can't start during sampling. The bar is reset
        // and made VISIBLE.
        calibrateButton.setEnabled(false);
        calibrationProgress.setProgress(0);
        calibrationProgress.setVisibility(View.VISIBLE);
        // The refs are mutable boxes, and CalibrationState receives these same instances, so a
        // change made through one holder is seen by every other.
        LongRef sampler = new LongRef();
        sampler.element = System.currentTimeMillis();
        BooleanRef accumulator = new BooleanRef();
        DoubleRef peakTracker = new DoubleRef();
        // A Handler built with no argument binds to the calling thread's Looper, which is the main
        // thread here because click callbacks run there.
        Handler handler = new Handler();
        Object companion = ShakeCalibrator.Companion;
        Context context = fragment.getContext();
        ShakeCalibrator sensorReader = new ShakeCalibrator(context, handler);
        sensorReader.start();
        // The state is attached only after start() has returned.
        sensorReader.ui = new CalibrationState(accumulator, peakTracker, maxSensitivityTextView, calibrationProgress, sampler, sensorReader, fragment, calibrateButton);
    }
}
