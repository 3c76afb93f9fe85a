/*
 * Switch row for a TogglePreference of any kind other than 0: bindViews finds the switch and makes
 * the whole row clickable, and bind shows the title and state. Each tap flips the switch, writes
 * its state into checked and calls notifyListener to post the report.
 */
package prefs.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.nordalin.android.screenlock.R;

public final class SwitchItemView extends PreferenceItemView implements View.OnClickListener {
    public SwitchCompat switchView;
    public final TogglePreference preference;

    public SwitchItemView(TogglePreference preference, Context context, LinearLayout linearLayout) {
        super(preference, context, linearLayout);
        this.preference = preference;
    }

    @Override
    public final void bind() {
        super.bind();
        // The title also serves as the switch's content description, read out by accessibility
        // services.
        this.switchView.setContentDescription(this.preference.title);
        this.switchView.setChecked(this.preference.isChecked());
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, LinearLayout linearLayout) {
        return layoutInflater.inflate(R.layout.com_nordalin_android_igprefs_prefs_switch, linearLayout, false);
    }

    @Override
    public final void bindViews(View view) {
        super.bindViews(view);
        this.switchView = (SwitchCompat) view.findViewById(R.id.igview_switch);
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // Toggling the view first makes its state the one stored and reported.
        this.switchView.toggle();
        TogglePreference togglePreference = this.preference;
        togglePreference.checked = this.switchView.isChecked();
        togglePreference.notifyListener();
    }
}
