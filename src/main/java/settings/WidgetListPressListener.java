/*
 * Opens a DetailsActivity showing a new WidgetListFragment whenever the preference is pressed.
 */
package settings;

import com.nordalin.android.app.screenlockapp.base.DetailsActivity;
import app.ralvafen.panels.WidgetListFragment;
import prefs.ui.ButtonPreference;
import prefs.ui.OnPressListener;
import app.settings.ScreenOffAndLockFragment.GeneralTabFragment;

public final class WidgetListPressListener implements OnPressListener {
    public final GeneralTabFragment host;

    public WidgetListPressListener(GeneralTabFragment host) {
        this.host = host;
    }

    @Override
    public void onPressed(ButtonPreference preference) {
        // Only the host fragment's context is used here, and the pressed preference argument is
        // never read.
        DetailsActivity.start(
                host.getContext(),
                new WidgetListFragment());
    }
}
