/*
 * Handles a size slider for RalvaFenSettingsPanel. Each value change stores the value plus 50 in
 * preferences, sends ServiceRequest(16) through the panel's dispatcher and updates the
 * description. A committed value also refreshes the summary.
 */
package app.ralvafen.panels;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import events.ServiceRequest;
import prefs.ui.SeekBarListener;
import prefs.ui.SeekBarPreference;
import app.settings.ScreenOffAndLockFragment;

public final class SliderValueListener implements SeekBarListener {

    public final SeekBarPreference sizeItem;
    public final RalvaFenSettingsPanel floatingWidgetPanel;

    public SliderValueListener(SeekBarPreference seekBarPreference, RalvaFenSettingsPanel floatingWidgetPanel) {
        this.sizeItem = seekBarPreference;
        this.floatingWidgetPanel = floatingWidgetPanel;
    }

    @Override
    public final void onValueChanged(SeekBarPreference seekBarPreference, int value) {
        Context context = this.floatingWidgetPanel.getContext();
        Intrinsics.checkNotNull(context);
        // Slider value 0 is stored as 50, and 30 is stored and shown as 80. onValueCommitted uses
        // the same offset, so the two methods must change together.
        ScreenOffAndLockFragment.getPrefs(context).edit().putInt("3d0de7c1bfec7a732acee32f004dc18c", value + 50).apply();
        Context context1 = this.floatingWidgetPanel.getContext();
        Intrinsics.checkNotNull(context1);
        this.floatingWidgetPanel.eventDispatcher.bind(context1, new ServiceRequest(16));
        this.sizeItem.setDescription((value + 50) + " pixel");
    }

    @Override
    public final void onValueCommitted(SeekBarPreference seekBarPreference, int value) {
        // Only the commit updates the summary, so during a drag just the description follows the
        // thumb.
        this.sizeItem.setSummary((value + 50) + " px");
        this.sizeItem.setDescription((value + 50) + " pixel");
    }
}
