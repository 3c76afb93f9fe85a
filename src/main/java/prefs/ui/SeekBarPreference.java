/*
 * Holds the range, committed value and live drag value for a slider row; setters store the value
 * and push it into the attached SeekBarItemView, whose callbacks write progress and
 * trackingProgress back.
 */
package prefs.ui;

import android.content.Context;
import android.widget.LinearLayout;

import prefs.BaseItemView;

public final class SeekBarPreference extends PreferenceItem {
    public final SeekDispatchRunnable changeRunnable = new SeekDispatchRunnable(this, 0);
    public final SeekDispatchRunnable commitRunnable = new SeekDispatchRunnable(this, 1);
    public int max;
    public SeekBarListener listener;
    public int progress;
    /**
     * Last value seen during a drag; it can differ from progress until the thumb is released.
     */
    public int trackingProgress;

    public SeekBarPreference(String title) {
        super(title);
    }

    @Override
    public final BaseItemView createItemView(Context context, LinearLayout linearLayout) {
        return new SeekBarItemView(this, context, linearLayout);
    }

    public final void setDescription(String description) {
        // The description is not stored, so it takes effect only on an already attached view, and
        // bind does not reapply it.
        if (isAttached()) {
            ((SeekBarItemView) SeekBarItemView.class.cast(this.holder)).seekBar.setContentDescription(description);
        }
    }

    public final void setMax(int max) {
        this.max = max;
        if (isAttached()) {
            SeekBarItemView seekBarItemView = (SeekBarItemView) SeekBarItemView.class.cast(this.holder);
            seekBarItemView.seekBar.setMax(seekBarItemView.preference.max);
        }
    }

    public final void setProgress(int progress) {
        // Changing progress in code also fires the bar's change callback, which posts
        // changeRunnable if a listener exists.
        this.progress = progress;
        if (isAttached()) {
            SeekBarItemView seekBarItemView = (SeekBarItemView) SeekBarItemView.class.cast(this.holder);
            seekBarItemView.seekBar.setProgress(seekBarItemView.preference.progress);
        }
    }

    /** Another name callers use for setProgress. */
    public final void setValue(int progress) {
        setProgress(progress);
    }
}
