/*
 * Slider row for a SeekBarPreference that adds a SeekBar under the shared title and summary. Every
 * progress change stores trackingProgress and posts changeRunnable, while releasing the thumb
 * stores the final position in progress and posts commitRunnable, so listeners see live values and
 * one committed value per drag.
 */
package prefs.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.nordalin.android.screenlock.R;

import java.text.DecimalFormat;

public final class SeekBarItemView extends PreferenceItemView implements SeekBar.OnSeekBarChangeListener {
    public SeekBar seekBar;
    public final SeekBarPreference preference;

    public SeekBarItemView(SeekBarPreference seekBarPreference, Context context, LinearLayout linearLayout) {
        super(seekBarPreference, context, linearLayout);
        this.preference = seekBarPreference;
        new DecimalFormat("   0");
    }

    @Override
    public final void bind() {
        super.bind();
        // max is set before progress so the bar clamps against the new range; e.g. with an old max
        // of 100, progress 150 for a new max of 200 would otherwise be cut to 100.
        this.seekBar.setMax(this.preference.max);
        this.seekBar.setProgress(this.preference.progress);
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, LinearLayout linearLayout) {
        return layoutInflater.inflate(R.layout.com_nordalin_android_igprefs_prefs_seekbar, linearLayout, false);
    }

    @Override
    public final void bindViews(View view) {
        super.bindViews(view);
        SeekBar bar = (SeekBar) view.findViewById(R.id.igview_seekbar);
        this.seekBar = bar;
        bar.setOnSeekBarChangeListener(this);
    }

    @Override
    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        SeekBarPreference seekBarPreference = this.preference;
        // fromUser is ignored, so a change made by bind or by code also posts a change report when
        // a listener is set.
        seekBarPreference.trackingProgress = progress;
        if (seekBarPreference.listener != null) {
            seekBarPreference.handler.post(seekBarPreference.changeRunnable);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar bar) {
        SeekBarPreference seekBarPreference = this.preference;
        seekBarPreference.progress = this.seekBar.getProgress();
        if (seekBarPreference.listener != null) {
            seekBarPreference.handler.post(seekBarPreference.commitRunnable);
        }
    }
}
