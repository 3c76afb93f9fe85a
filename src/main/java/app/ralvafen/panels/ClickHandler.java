/*
 * Routes a view click to one of three actions picked by the type code fixed at construction,
 * casting owner and target to the types that action needs. Types 0 and 1 pass the target activity
 * to the owner's handleBack. Any other type starts a calibration run: it disables the calibrate
 * button, resets and shows the progress bar, and attaches a CalibrationViewPair listener to a new
 * SensorCalibrator built for the OnDeskPanel.
 */
package app.ralvafen.panels;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ProgressBar;

import com.nordalin.android.app.screenlockapp.base.DetailsActivity;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Picks the branch in onClick, and every value other than 0 or 1 takes the calibration branch.
     */
    public final int type;
    public final Object owner;
    public final Object target;

    public ClickHandler(int type, Object owner, Object target) {
        this.type = type;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object target = this.target;
        Object owner = this.owner;
        // The casts are not checked against the type, so an owner or target that does not match
        // the type throws ClassCastException only when the view is clicked.
        switch (type) {
            case 0:
                RalvaFenSettingsPanel floatingWidgetPanel = (RalvaFenSettingsPanel) owner;
                DetailsActivity detailsActivity = (DetailsActivity) target;
                Intrinsics.checkNotNullParameter(floatingWidgetPanel, "this$0");
                Intrinsics.checkNotNullParameter(detailsActivity, "$detailsActivity");
                // The result of handleBack is not used here.
                floatingWidgetPanel.handleBack(detailsActivity);
                return;
            case 1:
                ShortcutLockFragment shortcutLockFragment = (ShortcutLockFragment) owner;
                DetailsActivity detailsActivity2 = (DetailsActivity) target;
                Intrinsics.checkNotNullParameter(shortcutLockFragment, "this$0");
                Intrinsics.checkNotNullParameter(detailsActivity2, "$detailsActivity");
                shortcutLockFragment.handleBack(detailsActivity2);
                return;
            // Any type other than 0 or 1 comes here, so it needs a CalibrationView owner and an
            // OnDeskPanel target.
            default:
                CalibrationView calibrationView = (CalibrationView) owner;
                OnDeskPanel onDeskPanel = (OnDeskPanel) target;
                Intrinsics.checkNotNullParameter(calibrationView, "this$0");
                Intrinsics.checkNotNullParameter(onDeskPanel, "this$1");
                // A disabled button gets no further clicks, so a second run cannot start while the
                // progress bar is showing.
                calibrationView.calibrateButton.setEnabled(false);
                ProgressBar progressBar = calibrationView.progressBar;
                progressBar.setProgress(0);
                progressBar.setVisibility(View.VISIBLE);
                new SensorCalibrator(onDeskPanel).listener = new CalibrationViewPair(calibrationView, onDeskPanel);
                return;
        }
    }
}
