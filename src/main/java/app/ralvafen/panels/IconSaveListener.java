/*
 * Stores the icon held by an IconCustomizer when the editor's save button is clicked, then returns
 * through the owning panel's handleBack with the DetailsActivity. The type passed at construction
 * picks the path. Type 0 writes the icon JSON to ScreenOffAndLockFragment's prefs and sends
 * ServiceRequest 14. Any other type writes to the ScreenLockShortcutToSmartLock_PREFS file, under
 * a key chosen by the fragment's lockType. A JSONException from toJson is printed and swallowed on
 * either path, so handleBack still runs after a failed conversion.
 */
package app.ralvafen.panels;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

import app.widget.config.IconCustomizer;

import com.nordalin.android.app.screenlockapp.base.DetailsActivity;
import com.nordalin.android.app.screenlockapp.screenoffandlock.corejob.SoftScreenLock$ShortcutToAdminLock;
import com.nordalin.android.app.screenlockapp.screenoffandlock.corejob.SoftScreenLock$ShortcutToSmartLock;

import org.json.JSONException;

import events.ServiceRequest;
import app.widget.config.IconDrawable;
import app.service.EventDispatcher;
import app.settings.ScreenOffAndLockFragment;

/**
 * Saves the edited icon for either the floating widget or a lock shortcut, then calls handleBack
 * on the owning panel. Type 0 expects a RalvaFenSettingsPanel. Any other type expects a
 * ShortcutLockFragment.
 */
public final class IconSaveListener implements View.OnClickListener {

    /**
     * Selects the save path in onClick. It must agree with the concrete class of panel, because
     * each path casts panel.
     */
    public final int type;
    public final SettingsPanelFragment panel;
    /**
     * Read at click time, so the saved icon is whatever the customizer holds when the button is
     * pressed, not when the listener was built.
     */
    public final IconCustomizer customizer;
    public final DetailsActivity detailsActivity;

    public IconSaveListener(SettingsPanelFragment settingsPanelFragment, IconCustomizer customizer, DetailsActivity detailsActivity, int type) {
        this.type = type;
        this.panel = settingsPanelFragment;
        this.customizer = customizer;
        this.detailsActivity = detailsActivity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        DetailsActivity detailsActivity = this.detailsActivity;
        IconCustomizer customizer = this.customizer;
        SettingsPanelFragment settingsPanelFragment = this.panel;
        switch (type) {
            case 0:
                // A type of 0 paired with any other panel class fails this cast with
                // ClassCastException before anything is saved.
                final RalvaFenSettingsPanel floatingWidgetPanel = (RalvaFenSettingsPanel) settingsPanelFragment;
                Intrinsics.checkNotNullParameter(floatingWidgetPanel, "this$0");
                Intrinsics.checkNotNullParameter(customizer, "$igPowerIconCustomizer");
                Intrinsics.checkNotNullParameter(detailsActivity, "$detailsActivity");
                try {
                    Context context = floatingWidgetPanel.getContext();
                    Intrinsics.checkNotNull(context);
                    // ClassCastException. That exception is not caught by the JSONException
                    // handler.
                    IconDrawable drawable = customizer.icon;
                    // The floating-widget icon goes to the shared ScreenOffAndLockFragment prefs.
                    // The shortcut icons below use their own file.
                    ScreenOffAndLockFragment.getPrefs(context).edit().putString("efee551eb676629283b77aea80b6b6b2", drawable.toJson()).apply();
                    EventDispatcher eventDispatcher = floatingWidgetPanel.eventDispatcher;
                    Context context1 = floatingWidgetPanel.getContext();
                    Intrinsics.checkNotNull(context1);
                    // Event 14 is sent only after the JSON is stored. If toJson throws, nothing is
                    // saved and no event is sent, but handleBack below still runs.
                    eventDispatcher.bind(context1, new ServiceRequest(14));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after the try block whether toJson succeeded or threw JSONException.
                floatingWidgetPanel.handleBack(detailsActivity);
                return;
            default:
                // Every non-zero type lands here, so a type of 1, 2 or any other value needs a
                // ShortcutLockFragment.
                ShortcutLockFragment shortcutLockFragment = (ShortcutLockFragment) settingsPanelFragment;
                Intrinsics.checkNotNullParameter(shortcutLockFragment, "this$0");
                Intrinsics.checkNotNullParameter(customizer, "$igPowerIconCustomizer");
                Intrinsics.checkNotNullParameter(detailsActivity, "$detailsActivity");
                try {
                    // Only an exact "Job.ADMIN_LOCK" match takes the admin branch. Any other
                    // value, including null, saves under the smart-lock key.
                    if (Intrinsics.areEqual(shortcutLockFragment.lockType, "Job.ADMIN_LOCK")) {
                        Context context2 = shortcutLockFragment.getContext();
                        Intrinsics.checkNotNull(context2);
                        IconDrawable iconFromUI = customizer.icon;
                        int adminLockState = SoftScreenLock$ShortcutToAdminLock.defaultFlag;
                        // Both branches write to the same preferences file. Only the key tells the
                        // admin icon from the smart-lock icon, and those keys must match the
                        // strings set in SubPanelOpener.
                        android.content.SharedPreferences prefs = context2.getApplicationContext().getSharedPreferences("ScreenLockShortcutToSmartLock_PREFS", Context.MODE_PRIVATE);
                        // A second save for the admin lock replaces the earlier icon stored under
                        // this key.
                        prefs.edit().putString("Job.ADMIN_LOCK", iconFromUI.toJson()).apply();
                    } else {
                        Context context3 = shortcutLockFragment.getContext();
                        Intrinsics.checkNotNull(context3);
                        IconDrawable iconFromUI2 = customizer.icon;
                        int smartLockState = SoftScreenLock$ShortcutToSmartLock.defaultFlag;
                        android.content.SharedPreferences prefs2 = context3.getApplicationContext().getSharedPreferences("ScreenLockShortcutToSmartLock_PREFS", Context.MODE_PRIVATE);
                        prefs2.edit().putString("Job.SMART_LOCK", iconFromUI2.toJson()).apply();
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                // As on the widget path, leaving the editor does not depend on whether the write
                // happened.
                shortcutLockFragment.handleBack(detailsActivity);
                return;
        }
    }
}
