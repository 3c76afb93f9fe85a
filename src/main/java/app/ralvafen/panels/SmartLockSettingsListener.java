/*
 * Stores SmartLockFragment settings, with the branch chosen by a mode fixed at construction. Each
 * callback reads the context from fragment at call time and writes through
 * ScreenOffAndLockFragment's prefs or AppState. It then updates the row's summary or asks the
 * fragment to refresh its time picker. onItemSelected and onToggled both read the same mode, so an
 * instance registered for both takes the branch that mode selects in each.
 */
package app.ralvafen.panels;

import android.content.Context;

import prefs.ui.ChoicePreference;
import prefs.ui.OnCheckedListener;
import prefs.ui.OnChoiceSelectedListener;
import prefs.ui.OnToggleListener;
import prefs.ui.TogglePreference;

import app.settings.ScreenOffAndLockFragment;

import util.AppState;

/**
 * One listener class for several SmartLockFragment settings. mode decides which preference a
 * callback writes.
 */
public final class SmartLockSettingsListener implements OnCheckedListener, OnChoiceSelectedListener, OnToggleListener {
    /**
     * Read by onItemSelected (1, 2, any other) and by onToggled (5, any other). onChecked ignores
     * it.
     */
    public final int mode;
    public final SmartLockFragment fragment;

    public SmartLockSettingsListener(SmartLockFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChecked(boolean isChecked) {
        SmartLockFragment mfragment = this.fragment;
        // The context is taken from the fragment on every call, so the fragment must still be
        // attached when the switch changes.
        Context context = mfragment.getContext();
        // onChecked ignores mode and always writes the same key.
        ScreenOffAndLockFragment.getPrefs(context).edit().putBoolean("4f0bf8c4b08369fd27de1d5fea725fb8", isChecked).apply();
    }

    @Override
    public final void onItemSelected(ChoicePreference preference, CharSequence value, int which) {
        // Mode 1 saves through AppState, mode 2 the swipe-down action, and any other mode the
        // two-finger swipe-down action. which must be a valid index into entries, since it also
        // sets the summary.
        int mode = this.mode;
        SmartLockFragment mfragment = this.fragment;
        switch (mode) {
            case 1:
                Context context = mfragment.getContext();
                AppState.saveSwipeUpAction(context, which);
                // The summary comes from entries rather than the value argument. An index beyond
                // entries throws after the save has already happened.
                preference.setSummary(preference.entries[which].toString());
                return;
            case 2:
                Context swipeContext = mfragment.getContext();
                // For example, which of 2 stores the int 2, and the summary shows entries[2].
                ScreenOffAndLockFragment.getPrefs(swipeContext).edit().putInt("SmartlockInfoView.ActionSwipeDown", which).apply();
                preference.setSummary(preference.entries[which].toString());
                return;
            default:
                Context twoFingerContext = mfragment.getContext();
                ScreenOffAndLockFragment.getPrefs(twoFingerContext).edit().putInt("SmartlockInfoView.ActionTwoFingerSwipeDown", which).apply();
                preference.setSummary(preference.entries[which].toString());
                return;
        }
    }

    @Override
    public final void onToggled(TogglePreference preferenceItem, boolean toggleValue) {
        int mode = this.mode;
        SmartLockFragment mfragment = this.fragment;
        // Mode 5 writes one key and any other mode writes another. apply() updates the in-memory
        // preferences at once, so the refresh that follows sees the new value.
        switch (mode) {
            case 5:
                Context context = mfragment.getContext();
                ScreenOffAndLockFragment.getPrefs(context).edit().putBoolean("c877d7cfe25fcc93ab209308aac84b60", toggleValue).apply();
                // Both branches refresh the time picker after writing, whichever key changed.
                mfragment.refreshTimePickerEnabledState();
                return;
            default:
                Context defaultContext = mfragment.getContext();
                ScreenOffAndLockFragment.getPrefs(defaultContext).edit().putBoolean("28ffed9f6ee3825fb02660c098ceecf2", toggleValue).apply();
                mfragment.refreshTimePickerEnabledState();
                return;
        }
    }
}
