package prefs.ui;

import android.widget.RelativeLayout;

/**
 * Receives the custom row's inflated layout to fill with caller views.
 */
public interface OnCustomViewListener {
    void onViewCreated(RelativeLayout relativeLayout);
}
