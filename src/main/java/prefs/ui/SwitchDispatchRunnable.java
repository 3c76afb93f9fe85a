package prefs.ui;

/** Kind 0 reports a click on the item, any other kind a change of the switch. */
public final class SwitchDispatchRunnable implements Runnable {
    public final int kind;
    public final DividedSwitchPreference owner;

    public SwitchDispatchRunnable(DividedSwitchPreference owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The matching listener must be non-null when this runs. It is read at run time, so
        // clearing it after the post would throw.
        if (kind == 0) {
            owner.clickListener.onSwitchClicked(owner);
        } else {
            owner.switchListener.onSwitchChanged(owner, owner.checked);
        }
    }
}
