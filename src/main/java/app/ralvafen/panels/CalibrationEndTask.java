/*
 * Runs when an on-desk sensor calibration ends. It writes the calibrator's min and max readings
 * into six text views and fills the progress bar. If the calibrator has a listener, it also stores
 * the listener view's values as one string in preferences, turns the button back on, re-enables
 * four panel settings and sends service request 18. Last, the calibrator is reset and stopped and
 * the panel's hidden flag is cleared. The four slots are cast only when the task runs, so wrong
 * types fail then, not at construction.
 */
package app.ralvafen.panels;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import events.ServiceRequest;
import prefs.BasePreference;
import app.settings.ScreenOffAndLockFragment;

import com.nordalin.android.screenlock.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable with four untyped slots: the end of an on-desk sensor calibration (kind 1). The casts
 * fix what every slot must hold.
 */
public final class CalibrationEndTask implements Runnable {
    public final int kind;
    public final Object textViews;
    public final Object calibrator;
    public final Object calibrationView;
    public final Object panel;

    public CalibrationEndTask(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.textViews = first;
        this.calibrator = second;
        this.calibrationView = third;
        this.panel = fourth;
    }

    @Override
    public final void run() {
        Object fourth = this.panel;
        Object third = this.calibrationView;
        Object second = this.calibrator;
        Object first = this.textViews;
        // Each slot is cast and then null-checked, and the check throws with the slot's label if
        // the slot is null.
        TextView[] textViewArr = (TextView[]) first;
        Intrinsics.checkNotNullParameter(textViewArr, "$textViews");
        SensorCalibrator sensorCalibrator = (SensorCalibrator) second;
        Intrinsics.checkNotNullParameter(sensorCalibrator, "this$0");
        CalibrationView calibrationView = (CalibrationView) third;
        Intrinsics.checkNotNullParameter(calibrationView, "$sensorCalibration");
        OnDeskPanel panel = (OnDeskPanel) fourth;
        Intrinsics.checkNotNullParameter(panel, "this$1");
        // Needs at least six views: 0-2 take min X, Y, Z and 3-5 take max X, Y, Z.
        textViewArr[0].setText(String.valueOf(sensorCalibrator.minX));
        textViewArr[1].setText(String.valueOf(sensorCalibrator.minY));
        textViewArr[2].setText(String.valueOf(sensorCalibrator.minZ));
        textViewArr[3].setText(String.valueOf(sensorCalibrator.maxX));
        textViewArr[4].setText(String.valueOf(sensorCalibrator.maxY));
        textViewArr[5].setText(String.valueOf(sensorCalibrator.maxZ));
        // Setting 100 fills the bar as long as its maximum is the ProgressBar default of 100.
        calibrationView.progressBar.setProgress(100);
        CalibrationViewPair pair = sensorCalibrator.listener;
        // With no listener nothing is stored and the panel controls stay as they were, but
        // the calibrator is still finished below.
        if (pair != null) {
            // The stored string comes from the listener view's valueViews, not from the
            // textViewArr written above.
            CalibrationView pairedView = pair.calibrationView;
            // Join the shown values with '|' so they can be stored as one string.
            String str = "";
            int index = 0;
            // Separators go between values only, e.g. "1", "2", "3" gives "1|2|3"; an
            // empty array gives "".
            for (TextView textView : pairedView.valueViews) {
                int nextIndex = index + 1;
                // Each pass copies the string built so far into a new builder and appends one
                // value, with '|' after it unless it is the last.
                StringBuilder newBuilder = new StringBuilder(str);
                if (index < pairedView.valueViews.length - 1) {
                    str = textView.getText() + "|";
                } else {
                    str = String.valueOf(textView.getText());
                }
                str = newBuilder.append(str).toString();
                index = nextIndex;
            }
            OnDeskPanel panel2 = pair.owner;
            Context context = panel2.getContext();
            // checkNotNull throws here if the panel has no context, before anything is written.
            Intrinsics.checkNotNull(context);
            // apply() writes in the background, so this call does not wait for the disk
            // write.
            ScreenOffAndLockFragment.getPrefs(context).edit().putString("53fcdf4644ee2be294b32c6b5d39c47e", str).apply();
            Button button = pairedView.calibrateButton;
            // The button now carries the recalibrate label and becomes clickable again.
            button.setText(panel2.getString(R.string.screenoffandlock_on_desk_recalibrate_button));
            button.setEnabled(true);
            // INVISIBLE hides the bar but keeps its layout space.
            pairedView.progressBar.setVisibility(View.INVISIBLE);
            // Each item must exist; a null one throws at its check, and the items after it stay
            // disabled.
            BasePreference basePreference = panel2.enableOnLockItem;
            Intrinsics.checkNotNull(basePreference);
            basePreference.setEnabled(true);
            BasePreference basePreference2 = panel2.preventLockingItem;
            Intrinsics.checkNotNull(basePreference2);
            basePreference2.setEnabled(true);
            BasePreference basePreference3 = panel2.wakeupItem;
            Intrinsics.checkNotNull(basePreference3);
            basePreference3.setEnabled(true);
            BasePreference basePreference4 = panel2.wakeupTimeItem;
            Intrinsics.checkNotNull(basePreference4);
            basePreference4.setEnabled(true);
            Context eventContext = panel2.getContext();
            Intrinsics.checkNotNull(eventContext);
            // Request code 18 goes to the panel's event service together with the panel's context.
            ServiceRequest request = new ServiceRequest(18);
            panel2.eventService.bind(eventContext, request);
        }
        // The flag is raised before stop() so the next calibration starts from a first
        // sample.
        sensorCalibrator.firstSample = true;
        sensorCalibrator.stop();
        // hidden is cleared last, after the calibrator has stopped.
        panel.hidden = false;
    }
}
