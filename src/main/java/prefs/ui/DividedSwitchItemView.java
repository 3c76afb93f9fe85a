/*
 * Row with two separate touch targets for a DividedSwitchPreference: the main area reports a plain
 * click, while the framed switch area toggles the switch and reports the new state. Both reports
 * are posted to the preference's handler through its runnables, and only when the matching
 * listener is set.
 */
package prefs.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.nordalin.android.screenlock.R;

public final class DividedSwitchItemView extends PreferenceItemView implements View.OnClickListener {
    public SwitchCompat switchView;
    public final DividedSwitchPreference preference;

    public DividedSwitchItemView(DividedSwitchPreference dividedSwitchPreference, Context context, LinearLayout linearLayout) {
        super(dividedSwitchPreference, context, linearLayout);
        this.preference = dividedSwitchPreference;
    }

    @Override
    public final void bind() {
        super.bind();
        this.switchView.setContentDescription(this.preference.title);
        // Shows the stored state without posting anything; only taps report changes.
        this.switchView.setChecked(this.preference.checked);
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, LinearLayout linearLayout) {
        return layoutInflater.inflate(R.layout.com_nordalin_android_igprefs_prefs_switch_devided, linearLayout, false);
    }

    @Override
    public final void bindViews(View view) {
        super.bindViews(view);
        this.switchView = (SwitchCompat) view.findViewById(R.id.igview_switch);
        // The row root gets no listener of its own; only these two child views react to taps.
        view.findViewById(R.id.igview_viewbase).setOnClickListener(this);
        view.findViewById(R.id.igview_switch_frame).setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        DividedSwitchPreference dividedSwitchPreference = this.preference;
        if (id == R.id.igview_viewbase) {
            if (dividedSwitchPreference.clickListener != null) {
                dividedSwitchPreference.handler.post(dividedSwitchPreference.clickRunnable);
            }
        } else if (view.getId() == R.id.igview_switch_frame) {
            SwitchCompat switchCompat = this.switchView;
            // The switch is toggled first and its state copied into checked, so changeRunnable
            // later reports the state after the tap.
            switchCompat.toggle();
            dividedSwitchPreference.checked = switchCompat.isChecked();
            if (dividedSwitchPreference.switchListener != null) {
                dividedSwitchPreference.handler.post(dividedSwitchPreference.changeRunnable);
            }
        }
    }
}
