/*
 * Opens a DetailsActivity showing a LockTypePanel whenever the preference is pressed, using the
 * general tab fragment's context.
 */
package settings;

import com.nordalin.android.app.screenlockapp.base.DetailsActivity;
import app.ralvafen.panels.LockTypePanel;
import prefs.ui.ButtonPreference;
import prefs.ui.OnPressListener;
import app.settings.ScreenOffAndLockFragment.GeneralTabFragment;

public final class LockTypeOpenListener implements OnPressListener {
    public final GeneralTabFragment fragment;

    public LockTypeOpenListener(GeneralTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPressed(ButtonPreference preference) {
        // A new panel is built on every press, and the pressed preference itself is never read.
        DetailsActivity.start(
                fragment.getContext(),
                new LockTypePanel());
    }
}
