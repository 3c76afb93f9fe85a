/*
 * A static helper only; the private constructor keeps it from being instantiated. The group it
 * returns is already attached, so the caller only fills it.
 */
package prefs.ui;

import app.parcel.creators.ItemGroup;


/**
 * Starts a new group at the bottom of a container: the same as new ItemGroup(style) followed by
 * container.add(group).
 */
public final class ContainerBuilder {
    private ContainerBuilder() {
    }

    public static ItemGroup newGroup(int style, FrameContainer container) {
        ItemGroup group = new ItemGroup(style);
        container.add(group);
        return group;
    }
}
