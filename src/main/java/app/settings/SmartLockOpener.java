/*
 * Click handler for the smart lock switch body on the general tab. It only starts DetailsActivity
 * with a new SmartLockFragment.
 */
package app.settings;

import app.ralvafen.panels.SmartLockFragment;
import app.settings.ScreenOffAndLockFragment.GeneralTabFragment;
import com.nordalin.android.app.screenlockapp.base.DetailsActivity;
import prefs.ui.DividedSwitchPreference;
import prefs.ui.OnSwitchClickListener;

public final class SmartLockOpener implements OnSwitchClickListener {

    /**
     * Only its context is used, and it is read when the click arrives rather than at construction.
     */
    public final GeneralTabFragment owner;

    public SmartLockOpener(GeneralTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSwitchClicked(DividedSwitchPreference sender) {
        // Tapping the switch body opens the smart lock screen. Unlike the other openers, no
        // callback resyncs the switch when that screen closes.
        DetailsActivity.start(owner.getContext(), new SmartLockFragment());
    }
}
