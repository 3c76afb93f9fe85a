/*
 * Holds the entries, current selection and optional listener for a one-of-many choice;
 * ChoiceItemView renders it, and selectRunnable (dispatch kind 1) reports entries[selectedIndex].
 */
package prefs.ui;

import android.content.Context;
import android.widget.LinearLayout;

import prefs.BaseItemView;

public final class ChoicePreference extends PreferenceItem {
    public OnChoiceSelectedListener listener;
    public CharSequence[] entries;
    public final boolean showAsMenu;
    public int[] disabledIndices;
    /**
     * -1 means nothing picked yet; the dialog then opens with no item checked.
     */
    public int selectedIndex = -1;
    public final DispatchRunnable selectRunnable = new DispatchRunnable(this, 1);

    public ChoicePreference(String title, boolean showAsMenu) {
        super(title);
        this.showAsMenu = showAsMenu;
    }

    @Override
    public final BaseItemView createItemView(Context context, LinearLayout linearLayout) {
        return new ChoiceItemView(this, context, linearLayout);
    }

    public final void setDisabledIndices(int[] indices) {
        // Only popup menu items can be disabled, so a dialog-style choice rejects this.
        if (!this.showAsMenu) {
            throw new RuntimeException("You can disable only MenuItems. Use setShowAsMenu(true) to fix.");
        }
        this.disabledIndices = indices;
    }
}
