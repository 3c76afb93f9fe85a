/*
 * Plain holder for one calibration run: the shared refs created in CalibrateClickListener.onClick
 * plus the views, reader, fragment and button they relate to. It has no behaviour of its own.
 */
package app.ralvafen.panels;

import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import kotlin.jvm.internal.Ref.LongRef;
import kotlin.jvm.internal.Ref.DoubleRef;
import kotlin.jvm.internal.Ref.BooleanRef;

import app.sensors.ShakeCalibrator;

public final class CalibrationState {
    /**
     * Declaring a Ref final fixes only the box; its element field can still change, and every
     * holder of the box sees the change.
     */
    public final BooleanRef accumulator;
    public final DoubleRef peakTracker;
    public final TextView maxText;
    public final ProgressBar progressBar;
    public final LongRef sampler;
    public final ShakeCalibrator sensorReader;
    public final ShakeLockFragment fragment;
    public final Button calibrateButton;

    public CalibrationState(BooleanRef accumulator, DoubleRef peakTracker, TextView maxText, ProgressBar progressBar, LongRef sampler, ShakeCalibrator sensorReader, ShakeLockFragment fragment, Button calibrateButton) {
        this.accumulator = accumulator;
        this.peakTracker = peakTracker;
        this.maxText = maxText;
        this.progressBar = progressBar;
        this.sampler = sampler;
        this.sensorReader = sensorReader;
        this.fragment = fragment;
        this.calibrateButton = calibrateButton;
    }
}
