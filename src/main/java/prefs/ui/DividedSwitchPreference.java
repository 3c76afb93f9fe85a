/*
 * Holds the checked state and two separate listeners for a row split into a clickable body and a
 * switch; clickRunnable (kind 0) calls onSwitchClicked and changeRunnable (kind 1) calls
 * onSwitchChanged with checked.
 */
package prefs.ui;

import android.content.Context;
import android.widget.LinearLayout;

import prefs.BaseItemView;

public final class DividedSwitchPreference extends PreferenceItem {
    public final SwitchDispatchRunnable clickRunnable = new SwitchDispatchRunnable(this, 0);
    public final SwitchDispatchRunnable changeRunnable = new SwitchDispatchRunnable(this, 1);
    public OnSwitchClickListener clickListener;
    public OnSwitchChangeListener switchListener;
    public boolean checked;

    public DividedSwitchPreference(String title) {
        super(title);
    }

    @Override
    public final BaseItemView createItemView(Context context, LinearLayout linearLayout) {
        return new DividedSwitchItemView(this, context, linearLayout);
    }

    public final void setChecked(boolean checked) {
        // Setting the state in code updates the shown switch when attached but posts no listener
        // call.
        this.checked = checked;
        if (isAttached()) {
            DividedSwitchItemView dividedSwitchItemView = (DividedSwitchItemView) DividedSwitchItemView.class.cast(this.holder);
            dividedSwitchItemView.switchView.setChecked(dividedSwitchItemView.preference.checked);
        }
    }

    /** Another name callers use for setChecked. */
    public final void setSwitchChecked(boolean checked) {
        setChecked(checked);
    }
}
