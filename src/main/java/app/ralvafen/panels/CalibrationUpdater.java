/*
 * Copies a SensorCalibrator's per-axis minimum and maximum readings into six text views and moves
 * a CalibrationView's progress bar to match elapsed time within the calibration window. The
 * readings and the window length are read when run() executes. progressValue is fixed when the
 * object is built.
 */
package app.ralvafen.panels;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class CalibrationUpdater implements Runnable {

    public final TextView[] textViews;
    public final SensorCalibrator calibration;
    public final CalibrationView calibrationView;
    /**
     * Elapsed time within the calibration window, in the same unit as calibrationWindowMs, so the
     * two can be scaled into a percentage.
     */
    public final long progressValue;

    public CalibrationUpdater(TextView[] textViews, SensorCalibrator calibration, CalibrationView calibrationView, long progressValue) {
        this.textViews = textViews;
        this.calibration = calibration;
        this.calibrationView = calibrationView;
        this.progressValue = progressValue;
    }

    @Override
    public final void run() {
        TextView[] textViews = this.textViews;
        Intrinsics.checkNotNullParameter(textViews, "$textViews");
        SensorCalibrator calibration = this.calibration;
        Intrinsics.checkNotNullParameter(calibration, "this$0");
        CalibrationView calibrationView = this.calibrationView;
        Intrinsics.checkNotNullParameter(calibrationView, "$sensorCalibration");
        // Indices 0 to 2 take minimum X, Y and Z, and 3 to 5 take the maxima. This matches
        // CalibrationView, whose top row holds the first three labels. The array must hold at
        // least six views.
        textViews[0].setText(String.valueOf(calibration.minX));
        textViews[1].setText(String.valueOf(calibration.minY));
        textViews[2].setText(String.valueOf(calibration.minZ));
        textViews[3].setText(String.valueOf(calibration.maxX));
        textViews[4].setText(String.valueOf(calibration.maxY));
        textViews[5].setText(String.valueOf(calibration.maxZ));
        // The percentage is computed as (100 / window) * elapsed and then truncated. For example,
        // a window of 5000 and an elapsed value of 2500 give 0.02 * 2500 = 50.
        calibrationView.progressBar.setProgress((int) (100.0F / calibration.calibrationWindowMs * progressValue));
        calibration.firstSample = true;
    }
}
