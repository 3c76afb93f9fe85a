/*
 * Press listener on the workaround tab that opens the shortcut lock panel in DetailsActivity,
 * using the owning fragment's context.
 */
package app.settings;

import app.ralvafen.panels.ShortcutLockFragment;
import app.settings.ScreenOffAndLockFragment.WorkaroundTabFragment;
import com.nordalin.android.app.screenlockapp.base.DetailsActivity;
import prefs.ui.ButtonPreference;
import prefs.ui.OnPressListener;

public final class ShortcutIconsOpener implements OnPressListener {

    /**
     * Kept only to supply a context when the button is pressed; nothing is read back from it.
     */
    public final WorkaroundTabFragment owner;

    public ShortcutIconsOpener(WorkaroundTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPressed(ButtonPreference sender) {
        // Each press opens the details screen with a new ShortcutLockFragment, so no panel state
        // carries over between presses.
        DetailsActivity.start(this.owner.getContext(), new ShortcutLockFragment());
    }
}
