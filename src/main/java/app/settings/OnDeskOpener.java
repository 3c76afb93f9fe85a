/*
 * Click handler for the on-desk divided switch. Each click creates a fresh OnDeskPanel and an
 * OnDeskStateOnDestroy holding the clicked switch. It stores the callback in ObjectHolder under
 * the key shared with the other openers, then starts DetailsActivity.
 */
package app.settings;

import android.content.Context;

import util.ObjectHolder;
import app.ralvafen.panels.OnDeskPanel;
import app.settings.ScreenOffAndLockFragment.AdvancedTabFragment;
import com.nordalin.android.app.screenlockapp.base.DetailsActivity;
import prefs.ui.DividedSwitchPreference;
import prefs.ui.OnSwitchClickListener;

/**
 * Tapping the switch body opens the OnDesk panel. When it closes, OnDeskStateOnDestroy resets
 * this same switch from storage, so any change made there shows here.
 */
public final class OnDeskOpener implements OnSwitchClickListener {

    public final AdvancedTabFragment owner;

    public OnDeskOpener(AdvancedTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSwitchClicked(DividedSwitchPreference sender) {
        Context context = this.owner.getContext();
        OnDeskPanel panel = new OnDeskPanel();
        // The clicked sender, not a stored field, is passed on as the switch to resync.
        OnDeskStateOnDestroy destroyCallback = new OnDeskStateOnDestroy(this, sender);
        ObjectHolder.put(destroyCallback, "c6b3f620a7e346dbd054d14e4aa45921");
        DetailsActivity.start(context, panel);
    }
}
