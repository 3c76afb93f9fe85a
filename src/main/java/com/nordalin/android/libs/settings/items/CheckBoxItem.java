/*
 * Renders an on/off row whose checked state is read from the adapter's shared preferences every
 * time the view is built, and flips that stored boolean on a click. Neither getView nor onClick
 * keeps the state in the item; both read the key afresh, so the stored value is the only source of
 * truth. notifyDataSetChanged makes the adapter rebuild the row so it shows the new state.
 * Subclasses change only the layout and the id of the compound button inside it.
 */
package com.nordalin.android.libs.settings.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.nordalin.android.libs.settings.SettingsAdapter;
import com.nordalin.android.libs.settings.base.SettingsItem;
import com.nordalin.android.screenlock.R;

/**
 * On/off setting stored as a boolean under its key (false until set). A click flips it, saves it
 * and tells the changeListener.
 */
public class CheckBoxItem extends SettingsItem {

    public final String key;
    public final int titleRes;
    /**
     * String resource for the line under the title; the default of 0 hides that line.
     */
    public int summaryRes;
    /**
     * Optional; when null, a click only stores the new value.
     */
    public SettingsItem.OnChangeListener changeListener;

    public CheckBoxItem(String key, int titleRes) {
        this.key = key;
        this.titleRes = titleRes;
    }

    /**
     * Overridden by SwitchItem. The layout must contain the icon, title and summary views and the
     * view named by getButtonId.
     */
    protected int getLayout() {
        return R.layout.com_nordalin_android_igprefs_prefs_checkbox;
    }

    protected int getButtonId() {
        return R.id.igview_checkbox;
    }

    @Override
    public View getView(SettingsAdapter adapter, ViewGroup parent) {
        View view = adapter.inflate(getLayout(), parent);
        // The icon is always hidden for this row type.
        view.findViewById(R.id.igview_icon).setVisibility(View.GONE);
        TextView title = (TextView) view.findViewById(R.id.igview_title);
        TextView summary = (TextView) view.findViewById(R.id.igview_summery);
        CompoundButton button = (CompoundButton) view.findViewById(getButtonId());
        title.setText(titleRes);
        if (summaryRes != 0) {
            summary.setText(summaryRes);
        } else {
            summary.setVisibility(View.GONE);
        }
        button.setChecked(adapter.preferences.getBoolean(key, false));
        // enabled comes from SettingsItem; all three views follow it, so a disabled row looks
        // greyed out as a whole.
        title.setEnabled(enabled);
        summary.setEnabled(enabled);
        button.setEnabled(enabled);
        return view;
    }

    @Override
    public void onClick(SettingsAdapter adapter) {
        // Reads the stored value rather than the button, so stored false becomes true. An unset
        // key counts as false, so the first click stores true.
        boolean checked = !adapter.preferences.getBoolean(key, false);
        // commit writes synchronously before the listener runs, so a listener that reads this key
        // sees the new value.
        adapter.preferences.edit().putBoolean(key, checked).commit();
        // Rebuilds the rows so getView shows the flipped state.
        adapter.notifyDataSetChanged();
        if (changeListener != null) {
            changeListener.onChange(this, checked);
        }
    }
}
