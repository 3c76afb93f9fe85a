/*
 * Press listener for a settings button that opens DetailsActivity showing the air swipe panel,
 * using the owning advanced-tab fragment's context.
 */
package app.settings;

import app.ralvafen.panels.AirSwipePanel;
import app.settings.ScreenOffAndLockFragment.AdvancedTabFragment;
import com.nordalin.android.app.screenlockapp.base.DetailsActivity;
import prefs.ui.ButtonPreference;
import prefs.ui.OnPressListener;

public final class AirSwipeOpener implements OnPressListener {

    public final AdvancedTabFragment owner;

    public AirSwipeOpener(AdvancedTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPressed(ButtonPreference sender) {
        // A fresh panel is built for each press.
        DetailsActivity.start(owner.getContext(), new AirSwipePanel());
    }
}
