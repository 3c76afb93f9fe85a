/*
 * Base class that keeps an item's enabled flag and its owning adapter. Subclasses draw the row and
 * react to clicks, and they override isClickable when a row should never take clicks.
 */
package com.nordalin.android.libs.settings.base;

import android.view.View;
import android.view.ViewGroup;

import com.nordalin.android.libs.settings.SettingsAdapter;

/**
 * One row of a SettingsAdapter. A disabled item is shown greyed and takes no clicks.
 */
public abstract class SettingsItem {

    public interface OnClickListener {
        void onClick(SettingsItem item);
    }

    public interface OnChangeListener {
        void onChange(SettingsItem item, boolean checked);
    }

    public SettingsAdapter adapter;
    protected boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // adapter stays null until a SettingsAdapter is built with this item. Flags set before
        // then are only stored, and they are used when the row is first drawn.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isClickable() {
        return enabled;
    }

    public abstract View getView(SettingsAdapter adapter, ViewGroup parent);

    public abstract void onClick(SettingsAdapter adapter);
}
