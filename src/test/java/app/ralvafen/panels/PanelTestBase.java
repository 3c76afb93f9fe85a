/*
 * Base for the panel tests. Before each test it fetches the app and the settings preferences, and
 * registers the real ScreenOffAndLockService's binder with the shadow application, so panels that
 * bind to the service get an answer. The helpers open a panel in DetailsActivity from the intent
 * DetailsActivity.start sends, then act on the panel's views. Each helper ends by idling the main
 * looper, so posted work finishes before the caller asserts.
 */
package app.ralvafen.panels;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.nordalin.android.app.screenlockapp.base.DetailsActivity;
import com.nordalin.android.app.screenlockapp.screenoffandlock.services.ScreenOffAndLockService;

import java.time.Duration;

import com.nordalin.android.screenlock.Host;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.settings.ScreenOffAndLockFragment;
import prefs.ui.ChoiceItemView;

/** Opens a panel the way the settings page does, and taps its rows by their titles. */
public abstract class PanelTestBase {
    protected Application app;
    protected SharedPreferences prefs;

    @Before
    public void setUpPanels() {
        app = RuntimeEnvironment.getApplication();
        // These are the same preferences the panels write, so tests can read back what a tap
        // saved.
        prefs = ScreenOffAndLockFragment.getPrefs(app);
        // The panels tell the lock service of a change through its binder: the real one answers.
        ScreenOffAndLockService service = Robolectric.buildService(ScreenOffAndLockService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ScreenOffAndLockService.class),
                service.onBind(new Intent(app, ScreenOffAndLockService.class)));
    }

    /** DetailsActivity.start with the panel, then the activity it started. */
    protected DetailsActivity open(SettingsPanelFragment panel) {
        DetailsActivity.start(app, panel);
        // DetailsActivity.start only sends an intent. The test takes that intent from the shadow
        // and builds the activity from it, so the panel arrives the same way a real launch
        // delivers it.
        Intent started = shadowOf(app).getNextStartedActivity();
        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class, started).setup().get();
        // setup runs the activity through create, start and resume. Idling then runs whatever the
        // panel posted while starting.
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The toolbar switch hands its change on after 250 ms. */
    protected static void flipToolbarSwitch(DetailsActivity activity) {
        activity.toolbarHelper.toggleSwitch.toggle();
        // 300 ms moves the looper's clock past the switch's 250 ms delay and runs the delayed
        // change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }



    /** The row that carries the title in the panel on screen (a slider's title, which takes no tap). */
    protected View row(DetailsActivity activity, int title) {
        View text = Host.textView(activity.settingsFragment.getView(), app.getString(title));
        // Walks up from the text view through its parents and returns the first one with a click
        // listener. A parent that is not a View, such as the view root, ends the loop.
        for (Object view = text; view instanceof View; view = ((View) view).getParent()) {
            if (((View) view).hasOnClickListeners()) {
                return (View) view;
            }
        }
        // With no clickable ancestor, the text view itself is returned, as for a slider title.
        return text;
    }

    protected void tap(DetailsActivity activity, int title) {
        row(activity, title).performClick();
        idle();
    }

    /** Opens the row's menu and picks the entry at index. */
    protected void choose(DetailsActivity activity, int title, int index) {
        View row = row(activity, title);
        // The row's click listener must be a ChoiceItemView or the cast fails. It is taken before
        // the click, and its menu entry is picked by position after it.
        ChoiceItemView choice = (ChoiceItemView) shadowOf(row).getOnClickListener();
        row.performClick();
        // Calls the menu item handler directly, as if the entry at index, counted from 0, had been
        // tapped in the popup.
        choice.onMenuItemClick(choice.menuHelper.getMenu().getItem(index));
        idle();
    }

    protected static void click(DetailsActivity activity, int id) {
        activity.settingsFragment.getView().findViewById(id).performClick();
        idle();
    }
}
