/*
 * Opens a sub-panel when a ButtonPreference is pressed, by building a new fragment and passing it
 * to DetailsActivity.showFragment. The type fixed at construction selects either a
 * RalvaFenSettingsPanel with adminMode set, or a ShortcutLockFragment whose lockType and
 * showOkCancel are set before it is shown. A fresh fragment is made on every press, so fields set
 * on an earlier instance never carry over.
 */
package app.ralvafen.panels;

import kotlin.jvm.internal.Intrinsics;

import com.nordalin.android.app.screenlockapp.base.DetailsActivity;

import prefs.ui.ButtonPreference;
import prefs.ui.OnPressListener;

/**
 * Handles presses on the entries that open sub-panels. The type chosen at construction decides
 * which panel is shown.
 */
public final class SubPanelOpener implements OnPressListener {

    /**
     * Fixed per listener, so each entry that opens a sub-panel needs its own instance with the
     * matching type.
     */
    public final int type;
    public final DetailsActivity detailsActivity;

    public SubPanelOpener(DetailsActivity detailsActivity, int type) {
        this.type = type;
        this.detailsActivity = detailsActivity;
    }

    @Override
    public final void onPressed(ButtonPreference buttonPreference) {
        int type = this.type;
        DetailsActivity detailsActivity = this.detailsActivity;
        // 0 opens the floating widget panel and 1 opens the shortcut editor for the admin lock.
        // Any other value opens the smart-lock editor.
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(detailsActivity, "$detailsActivity");
                RalvaFenSettingsPanel floatingWidgetPanel = new RalvaFenSettingsPanel();
                // adminMode is assigned before showFragment, so the panel already carries it when
                // it is handed over.
                floatingWidgetPanel.adminMode = true;
                detailsActivity.showFragment(floatingWidgetPanel);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(detailsActivity, "$detailsActivity");
                ShortcutLockFragment shortcutLockFragment = new ShortcutLockFragment();
                shortcutLockFragment.showOkCancel = true;
                // IconSaveListener compares this exact string to choose which key to save
                // under, so the two must stay identical.
                shortcutLockFragment.lockType = "Job.ADMIN_LOCK";
                detailsActivity.showFragment(shortcutLockFragment);
                return;
            default:
                Intrinsics.checkNotNullParameter(detailsActivity, "$detailsActivity");
                ShortcutLockFragment shortcutLockFragment2 = new ShortcutLockFragment();
                shortcutLockFragment2.showOkCancel = true;
                // Matches the smart-lock key that IconSaveListener writes, although any lockType
                // other than Job.ADMIN_LOCK already saves there.
                shortcutLockFragment2.lockType = "Job.SMART_LOCK";
                detailsActivity.showFragment(shortcutLockFragment2);
                return;
        }
    }
}
