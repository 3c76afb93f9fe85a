package app.ralvafen.panels;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.d4_2;

import com.nordalin.android.app.screenlockapp.base.DetailsActivity;
import com.nordalin.android.app.screenlockapp.screenoffandlock.corejob.SoftScreenLock$ShortcutToAdminLock;
import com.nordalin.android.app.screenlockapp.screenoffandlock.corejob.SoftScreenLock$ShortcutToSmartLock;

import org.json.JSONException;

import events.AppEvent;
import app.widget.config.IconDrawable;
import app.service.EventDispatcher;
import app.settings.ScreenOffAndLockFragment;

/**
 * Saves the edited icon for either the floating widget or a lock shortcut, then calls isAvailable
 * on the owning panel. Type 0 expects a FloatingWidgetPanel. Any other type expects a
 * ShortcutLockFragment.
 */
public final class ShortcutClickListener implements View.OnClickListener {

    public final int type;
    public final SettingsPanelFragment panel;
    public final d4_2 customizer;
    public final DetailsActivity detailsActivity;

    public ShortcutClickListener(SettingsPanelFragment settingsPanelFragment, d4_2 customizer, DetailsActivity detailsActivity, int type) {
        this.type = type;
        this.panel = settingsPanelFragment;
        this.customizer = customizer;
        this.detailsActivity = detailsActivity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        DetailsActivity detailsActivity = this.detailsActivity;
        d4_2 customizer = this.customizer;
        SettingsPanelFragment settingsPanelFragment = this.panel;
        switch (type) {
            case 0:
                final FloatingWidgetPanel floatingWidgetPanel = (FloatingWidgetPanel) settingsPanelFragment;
                int defaultIndex = FloatingWidgetPanel.DEFAULT_INDEX;
                p8.f_2.i(floatingWidgetPanel, "this$0");
                p8.f_2.i(customizer, "$igPowerIconCustomizer");
                p8.f_2.i(detailsActivity, "$detailsActivity");
                try {
                    Context context = floatingWidgetPanel.k();
                    p8.f_2.f(context);
                    // customizer.g must hold an IconDrawable, or the cast throws
                    // ClassCastException. That exception is not caught by the JSONException
                    // handler.
                    IconDrawable drawable = (IconDrawable) customizer.g;
                    ScreenOffAndLockFragment.getPrefs(context).edit().putString("efee551eb676629283b77aea80b6b6b2", drawable.toJson()).apply();
                    EventDispatcher eventDispatcher = floatingWidgetPanel.eventDispatcher;
                    Context context1 = floatingWidgetPanel.k();
                    p8.f_2.f(context1);
                    // Event 14 is sent only after the JSON is stored. If toJson throws, nothing is
                    // saved and no event is sent, but isAvailable below still runs.
                    eventDispatcher.send(context1, new AppEvent(14));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                floatingWidgetPanel.isAvailable(detailsActivity);
                return;
            default:
                ShortcutLockFragment shortcutLockFragment = (ShortcutLockFragment) settingsPanelFragment;
                int initialState = ShortcutLockFragment.INITIAL_STATE;
                p8.f_2.i(shortcutLockFragment, "this$0");
                p8.f_2.i(customizer, "$igPowerIconCustomizer");
                p8.f_2.i(detailsActivity, "$detailsActivity");
                try {
                    // Only an exact "Job.ADMIN_LOCK" match takes the admin branch. Any other
                    // value, including null, saves under the smart-lock key.
                    if (p8.f_2.b(shortcutLockFragment.lockType, "Job.ADMIN_LOCK")) {
                        Context context2 = shortcutLockFragment.k();
                        p8.f_2.f(context2);
                        IconDrawable iconFromUI = (IconDrawable) customizer.g;
                        int adminLockState = SoftScreenLock$ShortcutToAdminLock.DEFAULT_STATE;
                        // Both branches write to the same preferences file. Only the key tells the
                        // admin icon from the smart-lock icon, and those keys must match the
                        // strings set in LockTypeListener.
                        android.content.SharedPreferences prefs = context2.getApplicationContext().getSharedPreferences("ScreenLockShortcutToSmartLock_PREFS", 0);
                        prefs.edit().putString("Job.ADMIN_LOCK", iconFromUI.toJson()).apply();
                    } else {
                        Context context3 = shortcutLockFragment.k();
                        p8.f_2.f(context3);
                        IconDrawable iconFromUI2 = (IconDrawable) customizer.g;
                        int smartLockState = SoftScreenLock$ShortcutToSmartLock.DEFAULT_STATE;
                        android.content.SharedPreferences prefs2 = context3.getApplicationContext().getSharedPreferences("ScreenLockShortcutToSmartLock_PREFS", 0);
                        prefs2.edit().putString("Job.SMART_LOCK", iconFromUI2.toJson()).apply();
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                shortcutLockFragment.isAvailable(detailsActivity);
                return;
        }
    }
}
