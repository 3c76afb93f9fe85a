/*
 * Builds a vertical LinearLayout on attach and appends each preference's row to it. layout is null
 * until attach runs, so calling add first throws NullPointerException.
 */
package app.parcel.creators;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import prefs.BaseItemView;
import prefs.BasePreference;

/**
 * A block of preference rows, one under the other in the order they are added. The group is put
 * into a FrameContainer first (FrameContainer.add or ContainerBuilder); each entry added then gets
 * its row at once.
 */
public final class ItemGroup {
    public LinearLayout layout;

    /** Callers pass 0 only: the plain group, the one look there is. */
    public ItemGroup(int style) {
    }

    /** Called by FrameContainer: the group's column goes below those already in parent. */
    public final void attach(ViewGroup parent) {
        // Calling attach again makes a new column, and later rows go there rather than into the
        // old one.
        this.layout = new LinearLayout(parent.getContext());
        this.layout.setOrientation(LinearLayout.VERTICAL);
        parent.addView(this.layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public final void add(BasePreference preference) {
        // The preference takes the group's context before createItemView, which gets that context
        // together with this layout as parent.
        preference.context = this.layout.getContext();
        BaseItemView itemView = preference.createItemView(preference.context, this.layout);
        // prepare runs before the row is stored and shown, so the view is set up before it appears
        // on screen.
        itemView.prepare();
        // holder keeps the row view so the preference can reach its own row later.
        preference.holder = itemView;
        this.layout.addView(itemView.itemView);
    }

    /** Another name callers use for add. */
    public final void addItem(BasePreference preference) {
        add(preference);
    }
}
