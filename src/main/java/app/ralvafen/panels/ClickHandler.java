package app.ralvafen.panels;

import android.view.View;
import android.widget.ProgressBar;

import com.nordalin.android.app.screenlockapp.base.DetailsActivity;

/**
 * One click class serves three screens. The casts below throw ClassCastException if owner and
 * target do not match the type given at construction.
 */
public final class ClickHandler implements View.OnClickListener {

    public final int type;
    public final Object owner;
    public final Object target;

    public ClickHandler(int type, Object obj, Object obj2) {
        this.type = type;
        this.owner = obj;
        this.target = obj2;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object target = this.target;
        Object owner = this.owner;
        switch (type) {
            case 0:
                FloatingWidgetPanel floatingWidgetPanel = (FloatingWidgetPanel) owner;
                DetailsActivity detailsActivity = (DetailsActivity) target;
                int defaultIndex = FloatingWidgetPanel.DEFAULT_INDEX;
                p8.f_2.i(floatingWidgetPanel, "this$0");
                p8.f_2.i(detailsActivity, "$detailsActivity");
                // The result of isAvailable is not used here.
                floatingWidgetPanel.isAvailable(detailsActivity);
                return;
            case 1:
                ShortcutLockFragment shortcutLockFragment = (ShortcutLockFragment) owner;
                DetailsActivity detailsActivity2 = (DetailsActivity) target;
                int initialState = ShortcutLockFragment.INITIAL_STATE;
                p8.f_2.i(shortcutLockFragment, "this$0");
                p8.f_2.i(detailsActivity2, "$detailsActivity");
                shortcutLockFragment.isAvailable(detailsActivity2);
                return;
            default:
                CalibrationView calibrationView = (CalibrationView) owner;
                OnDeskPanel onDeskPanel = (OnDeskPanel) target;
                p8.f_2.i(calibrationView, "this$0");
                p8.f_2.i(onDeskPanel, "this$1");
                // The button is disabled and the progress is reset and shown before calibration
                // starts, so a second tap cannot begin another run.
                calibrationView.calibrateButton.setEnabled(false);
                ProgressBar progressBar = calibrationView.progressBar;
                progressBar.setProgress(0);
                progressBar.setVisibility(0);
                // The listener is set on the new calibrator right after construction.
                new SensorCalibrator(onDeskPanel).listener = new CalibrationListener(calibrationView, onDeskPanel);
                return;
        }
    }
}
