package prefs.ui;

/** Kind 0 reports the tracked progress while dragging, any other kind the progress after the drag ends. */
public final class SeekDispatchRunnable implements Runnable {
    public final int kind;
    public final SeekBarPreference owner;

    public SeekDispatchRunnable(SeekBarPreference owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            // Fields are read when the runnable runs, not when it is posted, so posts queued
            // during a fast drag may all report the latest value.
            owner.listener.onValueChanged(owner, owner.trackingProgress);
        } else {
            owner.listener.onValueCommitted(owner, owner.progress);
        }
    }
}
