/*
 * Toggle listener that keeps one boolean preference equal to the toggle. apply() returns before
 * the write reaches storage, so a read right after this sees the new value in memory.
 */
package settings;

import app.settings.ScreenOffAndLockFragment;
import prefs.ui.OnToggleListener;
import prefs.ui.TogglePreference;
import app.settings.ScreenOffAndLockFragment.AdvancedTabFragment;

public final class PauseOnLandscapeListener implements OnToggleListener {
    public final AdvancedTabFragment fragment;

    public PauseOnLandscapeListener(AdvancedTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onToggled(TogglePreference preference, boolean isChecked) {
        // Stores the toggle state directly, with no permission request and no service refresh.
        ScreenOffAndLockFragment.getPrefs(fragment.getContext()).edit().putBoolean("a0c9a6dac6b97665bbc1fce9d18b3b16", isChecked).apply();
    }
}
