/*
 * Robolectric tests that drive each lock settings panel through PanelTestBase. Each test opens a
 * panel in DetailsActivity, taps or chooses rows by their title strings or clicks views by id,
 * then checks the resulting preferences, system services and activity state. The notification test
 * inspects the posted notification's remote views, and the shortcut and widget tests work through
 * Robolectric's ShortcutManager and AppWidgetManager shadows. Several tests also cover back: on a
 * plain panel it finishes the page, and in an icon editor it returns to the list and keeps the
 * page.
 */
package app.ralvafen.panels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nordalin.android.app.screenlockapp.base.DetailsActivity;
import com.nordalin.android.app.screenlockapp.commons.receiver.IGDeviceAdminReceiver;
import com.nordalin.android.app.screenlockapp.screenoffandlock.widget.Widget;
import com.nordalin.android.app.screenlockapp.screenoffandlock.widget.WidgetConfigureActivity;
import com.nordalin.android.screenlock.R;

import com.nordalin.android.screenlock.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The lock panels: lock type, smart lock, the makers of notification, shortcut and widget. */
@RunWith(RobolectricTestRunner.class)
public class LockPanelsTest extends PanelTestBase {

    @Test
    public void lockTypeChoiceIsSavedAndBackClosesThePage() {
        DetailsActivity activity = open(new LockTypePanel());
        // The lock type panel's toolbar title is the launcher option string.
        assertEquals(app.getString(R.string.screenoffandlock_launcher_option), activity.toolbarHelper.toolbar.getTitle().toString());

        // Picks entry 1 of the lock types menu. The two asserts read with the opposite defaults,
        // so an unwritten key would fail either one.
        choose(activity, R.string.lock_types, 1);
        assertTrue(prefs.getBoolean("3b26dd5a65674e9281b07570d4fa4ae5", false));
        assertFalse(prefs.getBoolean("d90343b79d774fd455ddaad65e36792a", true));

        // With no editor open, back finishes the details page.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecreatedPageKeepsItsPanelAndBackStillAsksIt() {
        // Starts the page the same way open does but keeps the controller, so recreate can rebuild
        // the activity as a configuration change would.
        DetailsActivity.start(app, new LockTypePanel());
        ActivityController<DetailsActivity> page = Robolectric.buildActivity(DetailsActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        DetailsActivity activity = page.recreate().get();
        idle();
        // After recreation the page still holds a LockTypePanel, and back still reaches it and
        // finishes the page.
        assertTrue(activity.settingsFragment instanceof LockTypePanel);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void smartLockChoicesAreSaved() {
        DetailsActivity activity = open(new SmartLockFragment());
        choose(activity, R.string.screenoffandlock_smart_lock_infoview_actionswipeup, 2);
        // The read's default of 1 differs from the chosen 2, so the assert fails unless the choice
        // was written.
        assertEquals(2, prefs.getInt("SmartlockInfoView.ActionSwipeUp", 1));
        choose(activity, R.string.screenoffandlock_smart_lock_infoview_clock_type, 0);
        // Same check with entry 0 against a default of 1.
        assertEquals(0, prefs.getInt("18d15d00e816c05612c9e7db4911e187", 1));
    }

    @Test
    public void notificationSwitchPostsItAndTheIconEditorSavesOrGoesBack() {
        // Registers the app's device admin receiver as active in the shadow DevicePolicyManager
        // before the panel opens.
        shadowOf(app.getSystemService(DevicePolicyManager.class)).setActiveAdmin(new ComponentName(app, IGDeviceAdminReceiver.class));
        DetailsActivity activity = open(new ScreenOffNotificationFragment());
        // Turns the notification on; flipToolbarSwitch waits past the switch's delay before the
        // preference is read.
        flipToolbarSwitch(activity);
        assertTrue(prefs.getBoolean("8d58d2e7c4fbf32fd1da8c4c5d8b438d", false));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Both lock rights held: both buttons, each with its description.
        View content = shadowOf(notifications).getNotification(19790).contentView.apply(app, new FrameLayout(app));
        assertEquals(app.getString(R.string.screenoffandlock_notification_content_admin_lock_description),
                ((TextView) content.findViewById(R.id.textViewLeftSmall)).getText().toString());
        assertEquals(app.getString(R.string.screenoffandlock_notification_content_smart_lock_description),
                ((TextView) content.findViewById(R.id.textViewRightSmall)).getText().toString());

        // Tapping the admin lock row opens its icon editor. OK then saves an icon under
        // Job.ADMIN_LOCK and leaves okCancelMode.
        tap(activity, R.string.lock_admin);
        click(activity, R.id.okButton);
        assertNotNull(ScreenOffNotificationFragment.getNotificationPrefs(app).getString("Job.ADMIN_LOCK", null));
        assertFalse(((ScreenOffNotificationFragment) activity.settingsFragment).okCancelMode);

        // Back in the editor goes back to the list and keeps the page.
        tap(activity, R.string.lock_smart);
        // Back while the smart lock editor is open closes the editor instead of the page, and
        // nothing is saved for that lock.
        activity.onBackPressed();
        idle();
        assertFalse(activity.isFinishing());
        assertFalse(((ScreenOffNotificationFragment) activity.settingsFragment).okCancelMode);
        assertEquals(null, ScreenOffNotificationFragment.getNotificationPrefs(app).getString("Job.SMART_LOCK", null));
    }

    @Test
    public void shortcutMakerPinsTheChosenLockUnderItsName() {
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        // Tells the shadow ShortcutManager that the launcher supports pinned shortcuts.
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(true);
        DetailsActivity activity = open(new ShortcutFragment());

        click(activity, R.id.admin_lock);
        // Picking the admin lock fills the name field with that lock's own name, which the test
        // then replaces.
        EditText name = activity.settingsFragment.getView().findViewById(R.id.nameEditText);
        assertEquals(app.getString(R.string.lock_admin), name.getText().toString());
        name.setText("Lock now");
        click(activity, R.id.okButton);

        // The name is saved under the lock's action plus "_name". The pinned shortcut's id, label
        // and intent action all follow the chosen lock and name, and the maker then finishes the
        // page.
        assertEquals("Lock now", app.getSharedPreferences("ScreenLockShortcut_PREFS", 0).getString("Job.ADMIN_LOCK_name", null));
        ShortcutInfo pinned = shortcuts.getPinnedShortcuts().get(0);
        assertEquals("Job.ADMIN_LOCK", pinned.getId());
        assertEquals("Lock now", pinned.getShortLabel().toString());
        assertEquals("Job.ADMIN_LOCK", pinned.getIntent().getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shortcutIconEditorSavesTheDefaultIconAndGoesBackToTheList() {
        DetailsActivity activity = open(new ShortcutLockFragment());
        tap(activity, R.string.screenoffandlock_shortcut_to_admin_lock_name);
        // Tapping the admin lock row switches the panel into its OK/Cancel editor.
        assertTrue(((ShortcutLockFragment) activity.settingsFragment).showOkCancel);

        click(activity, R.id.okButton);
        // OK with nothing changed still saves an icon for that lock, leaves the editor and keeps
        // the page open.
        assertNotNull(app.getSharedPreferences("ScreenLockShortcutToSmartLock_PREFS", 0).getString("Job.ADMIN_LOCK", null));
        assertFalse(((ShortcutLockFragment) activity.settingsFragment).showOkCancel);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void floatingWidgetSettingsAreSavedAndItsIconEditorSavesTheIcon() {
        DetailsActivity activity = open(new RalvaFenSettingsPanel());
        tap(activity, R.string.screenoffandlock_floating_widget_hide_in_landscape);
        // The read's default is false, so true means the tap saved the switch.
        assertTrue(prefs.getBoolean("411de5935db26c91cb38494c1c5014d2", false));

        // The style entry opens the editor this way (SubPanelOpener 0).
        RalvaFenSettingsPanel editor = new RalvaFenSettingsPanel();
        // Setting adminMode before opening puts the panel straight into the icon editor.
        editor.adminMode = true;
        activity = open(editor);
        click(activity, R.id.okButton);
        // OK stores the icon under the same key AppState.getFloatingWidgetIcon reads.
        assertNotNull(prefs.getString("efee551eb676629283b77aea80b6b6b2", null));
        assertFalse(((RalvaFenSettingsPanel) activity.settingsFragment).adminMode);
    }

    @Test
    public void widgetListShowsItsCreateButtonAndAWidgetConfiguredMeanwhile() {
        // Kept as a controller so the page can be paused and resumed around the configuration
        // activity.
        DetailsActivity.start(app, new WidgetListFragment());
        ActivityController<DetailsActivity> page = Robolectric.buildActivity(DetailsActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        idle();
        DetailsActivity activity = page.get();
        assertTrue(Host.texts(activity.settingsFragment.getView()).contains(app.getString(R.string.screenoffandlock_widget_create)));

        // The launcher pins a widget and opens its configuration; OK there, then back to the list.
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(Widget.class, R.layout.screenoffandlock_widget);
        // The list is paused while the configuration activity runs and resumed afterwards; the new
        // widget must appear only through that resume.
        page.pause();
        Activity configure = Robolectric.buildActivity(WidgetConfigureActivity.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
        // Choosing the admin lock and pressing OK completes the configuration for this id.
        configure.findViewById(R.id.admin_lock).performClick();
        configure.findViewById(R.id.okButton).performClick();
        idle();
        page.resume();
        idle();
        // The new row reads the widget number string, a space and the id; for id 3 it ends in "
        // 3".
        assertTrue(Host.texts(activity.settingsFragment.getView()).contains(app.getString(R.string.screenoffandlock_widget_number) + " " + id));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
