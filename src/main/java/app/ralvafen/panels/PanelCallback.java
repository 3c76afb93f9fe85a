/*
 * Stores a floating-widget toggle or a lock-type choice in ScreenOffAndLockFragment's prefs. panel
 * is typed Object and cast inside each callback, so it must be a RalvaFenSettingsPanel for
 * onToggled and a LockTypePanel for onItemSelected. Neither callback reads id.
 */
package app.ralvafen.panels;

import android.content.Context;

import app.settings.ScreenOffAndLockFragment;

import events.ServiceRequest;

import prefs.ui.ChoicePreference;
import prefs.ui.OnChoiceSelectedListener;
import prefs.ui.OnToggleListener;
import prefs.ui.TogglePreference;

/**
 * Merged listeners of two panels, chosen by id: 19 the floating widget's "hide in landscape"
 * check, 20 the lock type of the launcher and assistant.
 */
public final class PanelCallback implements OnToggleListener, OnChoiceSelectedListener {
    public final Object panel;
    public final int id;

    public PanelCallback(Object panel, int id) {
        this.panel = panel;
        this.id = id;
    }

    @Override
    public final void onToggled(TogglePreference preference, boolean checked) {
        RalvaFenSettingsPanel widgetPanel = (RalvaFenSettingsPanel) panel;
        Context context = widgetPanel.getContext();
        ScreenOffAndLockFragment.getPrefs(context).edit().putBoolean("411de5935db26c91cb38494c1c5014d2", checked).apply();
        // ServiceRequest 10 is sent only after the landscape flag is stored.
        widgetPanel.eventDispatcher.bind(context, new ServiceRequest(10));
    }

    @Override
    public final void onItemSelected(ChoicePreference preference, CharSequence entry, int index) {
        // Index 0 is the admin lock, 1 the smart lock; exactly one of the two flags is set.
        Context context = ((LockTypePanel) panel).getContext();
        // For example, index 1 stores false and then true. Any index other than 0 or 1 stores
        // false for both keys.
        ScreenOffAndLockFragment.getPrefs(context).edit()
                .putBoolean("d90343b79d774fd455ddaad65e36792a", index == 0)
                .putBoolean("3b26dd5a65674e9281b07570d4fa4ae5", index == 1).apply();
        preference.setSummary(entry.toString());
    }
}
