package prefs.ui;

/** Kind 0 reports the tracked progress while dragging, any other kind the progress after the drag ends. */
public final class SeekDispatchRunnable implements Runnable {
    public final int kind;
    public final SeekBarPreference owner;

    public SeekDispatchRunnable(SeekBarPreference owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        SeekBarPreference seekBarPreference = this.owner;
        if (i == 0) {
            // Fields are read when the runnable runs, not when it is posted, so posts queued
            // during a fast drag may all report the latest value.
            seekBarPreference.listener.onValueChanged(seekBarPreference.self, seekBarPreference.trackingProgress);
        } else {
            seekBarPreference.listener.onValueCommitted(seekBarPreference.self, seekBarPreference.progress);
        }
    }
}
