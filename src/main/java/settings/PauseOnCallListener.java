/*
 * Toggle listener that keeps one boolean preference equal to the toggle. apply() returns before
 * the write reaches storage, so a read right after this sees the new value in memory.
 */
package settings;

import app.settings.ScreenOffAndLockFragment;
import prefs.ui.OnToggleListener;
import prefs.ui.TogglePreference;
import app.settings.ScreenOffAndLockFragment.AdvancedTabFragment;

public final class PauseOnCallListener implements OnToggleListener {
    public final AdvancedTabFragment fragment;

    public PauseOnCallListener(AdvancedTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onToggled(TogglePreference preference, boolean isChecked) {
        // Stores the toggle state directly, with no permission request and no service refresh.
        ScreenOffAndLockFragment.getPrefs(fragment.getContext()).edit().putBoolean("63b227e2cbe04e64fa49d80027808257", isChecked).apply();
    }
}
