/*
 * A heading row in a SettingsAdapter that shows only a title string resource; its view ignores the
 * enabled flag.
 */
package com.nordalin.android.libs.settings.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordalin.android.libs.settings.SettingsAdapter;
import com.nordalin.android.libs.settings.base.SettingsItem;
import com.nordalin.android.screenlock.R;

/**
 * Heading of the items that follow it.
 */
public class CategoryItem extends SettingsItem {

    public final int titleRes;

    public CategoryItem(int titleRes) {
        this.titleRes = titleRes;
    }

    @Override
    public boolean isClickable() {
        return false;
    }

    @Override
    public View getView(SettingsAdapter adapter, ViewGroup parent) {
        // This cast requires the heading layout's root to be a TextView.
        TextView view = (TextView) adapter.inflate(R.layout.com_nordalin_android_igprefs_prefs_heading, parent);
        view.setText(titleRes);
        return view;
    }

    @Override
    public void onClick(SettingsAdapter adapter) {
    }
}
