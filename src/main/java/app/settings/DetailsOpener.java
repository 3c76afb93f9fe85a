package app.settings;

import app.ralvafen.panels.ShortcutFragment;
import app.settings.ScreenOffAndLockFragment.GeneralTabFragment;
import com.nordalin.android.app.screenlockapp.base.DetailsActivity;
import prefs.ui.ButtonPreference;
import prefs.ui.OnPressListener;

public final class DetailsOpener implements OnPressListener {
    public final GeneralTabFragment activity;

    public DetailsOpener(GeneralTabFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void onPressed(ButtonPreference preference) {
        // Each press opens a new ShortcutFragment inside DetailsActivity, using the context from
        // k().
        DetailsActivity.start(activity.k(), new ShortcutFragment());
    }
}
