/*
 * Press listener on the advanced tab whose only job is opening the RalvaFen panel in
 * DetailsActivity, using the owning fragment's context.
 */
package app.settings;

import app.ralvafen.panels.RalvaFenPanel;
import app.settings.ScreenOffAndLockFragment.AdvancedTabFragment;
import com.nordalin.android.app.screenlockapp.base.DetailsActivity;
import prefs.ui.ButtonPreference;
import prefs.ui.OnPressListener;

public final class RalvaFenOpener implements OnPressListener {

    /**
     * The fragment is used only for its context at press time, so it must be attached then.
     */
    public final AdvancedTabFragment owner;

    public RalvaFenOpener(AdvancedTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPressed(ButtonPreference sender) {
        // Opens the details screen with a new RalvaFenPanel on each press. Nothing is returned to
        // this tab.
        DetailsActivity.start(owner.getContext(), new RalvaFenPanel());
    }
}
