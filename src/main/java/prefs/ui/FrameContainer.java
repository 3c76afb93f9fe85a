/*
 * Wraps a frame in one vertical LinearLayout and attaches every added ItemGroup to that column, so
 * the groups stack from top to bottom.
 */
package prefs.ui;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.parcel.creators.ItemGroup;

/**
 * Holds the preference groups of a screen in a vertical column inside the given frame (the
 * frameContainer of the panel layouts), in the order they are added.
 */
public final class FrameContainer {
    public final LinearLayout column;

    public FrameContainer(ViewGroup frame) {
        this.column = new LinearLayout(frame.getContext());
        this.column.setOrientation(LinearLayout.VERTICAL);
        // The column fills the frame's width and is only as tall as its groups. Each container
        // adds its own column, so a second container on the same frame adds a second column.
        frame.addView(this.column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public final void add(ItemGroup group) {
        group.attach(this.column);
    }
}
