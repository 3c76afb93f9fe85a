/*
 * Press listener on the general tab that opens the shortcut panel in DetailsActivity. The pressed
 * button itself is never read.
 */
package app.settings;

import app.ralvafen.panels.ShortcutFragment;
import app.settings.ScreenOffAndLockFragment.GeneralTabFragment;
import com.nordalin.android.app.screenlockapp.base.DetailsActivity;
import prefs.ui.ButtonPreference;
import prefs.ui.OnPressListener;

public final class ShortcutMakerOpener implements OnPressListener {
    /**
     * Needed only for its context, which is null if the fragment is detached when the press
     * arrives.
     */
    public final GeneralTabFragment owner;

    public ShortcutMakerOpener(GeneralTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPressed(ButtonPreference preference) {
        // Each press opens a new ShortcutFragment inside DetailsActivity, using the context from
        // getContext().
        DetailsActivity.start(owner.getContext(), new ShortcutFragment());
    }
}
