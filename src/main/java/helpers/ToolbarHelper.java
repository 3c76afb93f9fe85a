/*
 * Plays several roles, with the constructor choosing which; each role uses only its own fields and
 * leaves the rest null. The activity role adds a hidden toolbar switch whose changes reach
 * toggleListener through DelayedCheckListener and ChangeNotifier. The context role needs start
 * before it watches for system dialogs closing, and the shortcut role serves as a row's press
 * handler.
 */
package helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ShortcutInfo;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import app.ralvafen.panels.ShortcutFragment;
import app.ui.CheckChangeCallback;
import app.ui.DelayedCheckListener;

import com.nordalin.android.app.screenlockapp.base.DetailsActivity;
import com.nordalin.android.screenlock.R;

import prefs.ui.ButtonPreference;
import prefs.ui.OnPressListener;

import screen.ScreenReceiver;

/**
 * One class for several small roles, each with its own constructor: an activity's toolbar with
 * its on/off switch, the lock screen's home-key watcher, a pinned shortcut's row in the shortcut
 * panel, and the floating panel's screen size.
 */
public final class ToolbarHelper implements OnPressListener {
    public Toolbar toolbar;
    /** Hidden until a settings panel shows it; its changes go to toggleListener. */
    public SwitchCompat toggleSwitch;
    public CheckChangeCallback toggleListener;

    public Context context;
    public ScreenReceiver receiver;
    public Object callback;

    public ShortcutInfo shortcut;
    public DetailsActivity activity;

    public ToolbarHelper(Activity activity) {
        // The activity's layout must contain a Toolbar with id toolbar, or the next line fails on
        // null.
        toolbar = activity.findViewById(R.id.toolbar);
        toggleSwitch = new SwitchCompat(toolbar.getContext());
        toggleSwitch.setVisibility(View.GONE);
        // Gravity.END places the switch at the toolbar's trailing edge.
        toolbar.addView(toggleSwitch, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));
        // Changes go through DelayedCheckListener with this helper as host; ChangeNotifier later
        // reads toggleListener from that host.
        toggleSwitch.setOnCheckedChangeListener(new DelayedCheckListener(this));
    }

    /**
     * Used together with start; the fields of the other roles stay null.
     */
    public ToolbarHelper(Context context) {
        this.context = context;
    }

    /**
     * Registers a ScreenReceiver for the home, recents and assistant keys, which hands them to
     * callback. The owner unregisters receiver.
     */
    public void start(Object callback) {
        this.callback = callback;
        receiver = new ScreenReceiver(this, 2);
        // The receiver is registered on the application context, so unregistering it must use that
        // context too.
        context.getApplicationContext().registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public ToolbarHelper(ShortcutFragment panel, ShortcutInfo shortcut, DetailsActivity activity) {
        this.shortcut = shortcut;
        this.activity = activity;
    }

    /** Opens the shortcut form for this pinned shortcut, to change its icon and name. */
    @Override
    public void onPressed(ButtonPreference buttonPreference) {
        ShortcutFragment form = new ShortcutFragment();
        form.pinRequested = true;
        // The form gets the shortcut's id so it edits this pinned entry; both fields are set
        // before showFragment hands the form over.
        form.pinnedAction = shortcut.getId();
        activity.showFragment(form);
    }

    /** For the floating panel (FloatingPanelController). */
    public ToolbarHelper(Object panel) {
    }

    public int displayWidth() {
        // Resources.getSystem gives the metrics of the whole display, independent of any activity
        // or window.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
