/*
 * Checkbox row for a kind-0 TogglePreference: bindViews finds the checkbox and makes the whole row
 * clickable, and bind shows the title and stored state. Each tap flips the box, copies its state
 * into the preference and asks the preference to post its listener call.
 */
package prefs.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.nordalin.android.screenlock.R;

public final class CheckBoxItemView extends PreferenceItemView implements View.OnClickListener {
    public CheckBox checkBox;
    public final TogglePreference preference;

    public CheckBoxItemView(TogglePreference togglePreference, Context context, LinearLayout linearLayout) {
        super(togglePreference, context, linearLayout);
        this.preference = togglePreference;
    }

    @Override
    public final void bind() {
        super.bind();
        this.checkBox.setContentDescription(this.preference.title);
        this.checkBox.setChecked(this.preference.isChecked());
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, LinearLayout linearLayout) {
        return layoutInflater.inflate(R.layout.com_nordalin_android_igprefs_prefs_checkbox, linearLayout, false);
    }

    @Override
    public final void bindViews(View view) {
        super.bindViews(view);
        this.checkBox = (CheckBox) view.findViewById(R.id.igview_checkbox);
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // The checkbox is toggled first and its new state is written back into checked, so view
        // and preference agree after every tap.
        this.checkBox.toggle();
        TogglePreference togglePreference = this.preference;
        togglePreference.checked = this.checkBox.isChecked();
        togglePreference.notifyListener();
    }
}
