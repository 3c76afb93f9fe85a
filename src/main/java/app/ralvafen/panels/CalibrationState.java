package app.ralvafen.panels;

import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import x8.CalibrationTimer;
import x8.PeakTracker;
import x8.SampleAccumulator;

import app.sensors.ShakeCalibrator;

/**
 * Holds everything one calibration run needs: sample accumulator, peak tracker, timer, sensor
 * reader, owning fragment, and the value text, progress bar and button it updates.
 */
public final class CalibrationState {
    public final SampleAccumulator accumulator;
    public final PeakTracker peakTracker;
    public final TextView maxText;
    public final ProgressBar progressBar;
    public final CalibrationTimer sampler;
    public final ShakeCalibrator sensorReader;
    public final ShakeLockFragment fragment;
    public final Button calibrateButton;

    public CalibrationState(SampleAccumulator accumulator, PeakTracker peakTracker, TextView maxText, ProgressBar progressBar, CalibrationTimer sampler, ShakeCalibrator sensorReader, ShakeLockFragment fragment, Button calibrateButton) {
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
