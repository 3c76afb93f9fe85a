/*
 * Settings panel for creating and editing home-screen shortcuts that run the admin lock or smart
 * lock job. It has two modes: a form, inflated from a layout, for choosing the lock type, icon and
 * label; and a list, with a create row and one row per pinned shortcut. Outside a pin request,
 * createContentView queries the pinned shortcuts and returns null when any exist, and
 * buildSettings branches on the same state. Icon settings and labels are kept in the
 * ScreenLockShortcut_PREFS SharedPreferences, keyed by the job action. A pin-created bus event
 * sets a flag that the next onResume consumes by showing a fresh panel.
 */
package app.ralvafen.panels;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.view.Gravity;

import app.widget.config.IconCustomizer;

import app.parcel.creators.ItemGroup;
import app.widget.config.IconDrawable;

import com.nordalin.android.app.screenlockapp.base.DetailsActivity;
import com.nordalin.android.screenlock.R;

import prefs.ui.FrameContainer;
import prefs.ui.ContainerBuilder;
import helpers.ToolbarHelper;
import events.BusEvent;
import prefs.ui.ButtonPreference;
import prefs.ui.PreferenceItemView;
import prefs.ui.ViewPreference;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class ShortcutFragment extends SettingsPanelFragment {
    /**
     * Used both as the SharedPreferences mode, where 0 is MODE_PRIVATE, and as the first argument
     * to ContainerBuilder.newGroup.
     */
    public static final int DEFAULT_MODE = 0;
    public ShortcutManager shortcutManager;
    /**
     * Action id of the shortcut being edited; when set during a pin request, the form fixes the
     * lock type to it.
     */
    public String pinnedAction;
    /**
     * Marks a panel opened for a pin request; such a panel always gets the form, even when pins
     * already exist.
     */
    public boolean pinRequested = false;
    /**
     * Set by onEvent when the pin-created action arrives and cleared by the next onResume.
     */
    public boolean returnedFromPin = false;
    /**
     * Pinned shortcuts as last read from ShortcutManager; null until createContentView or
     * buildSettings queries them.
     */
    public List pinnedShortcuts;
    @Override
    public final void onResume() {
        super.onResume();
        // The flag is cleared before the swap, so a later resume doesn't repeat it even if showing
        // the new panel fails.
        if (!this.returnedFromPin) {
            return;
        }
        this.returnedFromPin = false;
        try {
            // Any failure here, including a host that isn't a DetailsActivity, is caught and
            // printed.
            DetailsActivity detailsView = (DetailsActivity) getActivity();
            ShortcutFragment fragment = new ShortcutFragment();
            detailsView.showFragment(fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Reads the icon settings stored under action as JSON; any exception while reading or parsing
     * them yields a default IconDrawable built from resources instead.
     */
    public static IconDrawable loadShortcutSettings(Context context, String action) {
        try {
            JSONObject jObj = new JSONObject(
                    context.getApplicationContext().getSharedPreferences("ScreenLockShortcut_PREFS",
                    DEFAULT_MODE).getString(action, null));
            return new IconDrawable(context.getResources(), jObj);
        } catch (Exception e) {
            IconDrawable iconSettings = new IconDrawable(context.getResources());
            return iconSettings;
        }
    }

    @Override
    public final void buildSettings(DetailsActivity detailsView) {
        // The form path is taken when no pin list has been loaded, when a pin request is active,
        // or when the list is empty; otherwise the list path below builds preference groups.
        if (this.pinnedShortcuts == null || this.pinRequested || this.pinnedShortcuts.size() == 0) {
            RadioGroup lockTypeGroup = (RadioGroup) this.getView().findViewById(R.id.lockTypeGroup);
            RadioButton adminLockRadio = (RadioButton) this.getView().findViewById(R.id.admin_lock);
            RadioButton smartLockRadio = (RadioButton) this.getView().findViewById(R.id.smart_lock);
            // Outside a pin request, both radios are left as the layout defines them.
            if (this.pinRequested) {
                // Editing a known action disables both radios and checks the one that matches
                // pinnedAction, so the lock type can't change.
                if (this.pinnedAction != null) {
                    ((RadioButton) adminLockRadio).setEnabled(false);
                    ((RadioButton) smartLockRadio).setEnabled(false);
                    if (this.pinnedAction.equals("Job.ADMIN_LOCK")) {
                        adminLockRadio.setChecked(true);
                    } else {
                        smartLockRadio.setChecked(true);
                    }
                } else {
                    // A new pin request disables the radio of each type already pinned and checks
                    // the other one; for example, with only Job.ADMIN_LOCK pinned, admin is
                    // disabled and smart is checked.
                    this.shortcutManager = (ShortcutManager) detailsView.getApplicationContext().getSystemService(Context.SHORTCUT_SERVICE);
                    this.pinnedShortcuts = this.shortcutManager.getPinnedShortcuts();
                    Iterator<ShortcutInfo> iterator = this.pinnedShortcuts.iterator();
                    while (iterator.hasNext()) {
                        ShortcutInfo pinnedShortcut = iterator.next();
                        if (pinnedShortcut.getId().equals("Job.ADMIN_LOCK")) {
                            ((RadioButton) adminLockRadio).setEnabled(false);
                            smartLockRadio.setChecked(true);
                        }
                        if (pinnedShortcut.getId().equals("Job.SMART_LOCK")) {
                            ((RadioButton) smartLockRadio).setEnabled(false);
                            adminLockRadio.setChecked(true);
                        }
                    }
                }
            }
            FrameLayout frameLayout = (FrameLayout) this.getView().findViewById(R.id.frameContainer);
            // The icon editor starts from the stored settings of whichever type is checked now; if
            // neither radio is checked, it loads the Job.SMART_LOCK settings.
            IconCustomizer iconHelper = new IconCustomizer(detailsView,
                    loadShortcutSettings(detailsView.getApplicationContext(),((RadioButton) adminLockRadio).
                            isChecked() ? "Job.ADMIN_LOCK" : "Job.SMART_LOCK"));
            frameLayout.addView(iconHelper.view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            EditText nameEdit = (EditText) this.getView().findViewById(R.id.nameEditText);
            // The name falls back to the type's string resource when no "<action>_name" entry is
            // stored; with neither radio checked, it stays empty.
            String lockName = "";
            if (((RadioButton) adminLockRadio).isChecked()) {
                lockName = detailsView.getApplicationContext().getApplicationContext().
                        getSharedPreferences("ScreenLockShortcut_PREFS", DEFAULT_MODE).
                        getString("Job.ADMIN_LOCK"+"_name",this.getString(R.string.lock_admin));
            } else if (((RadioButton) smartLockRadio).isChecked()) {
                    lockName = detailsView.getApplicationContext().getApplicationContext().
                            getSharedPreferences("ScreenLockShortcut_PREFS", DEFAULT_MODE).
                            getString("Job.SMART_LOCK"+"_name",this.getString(R.string.lock_smart));
            }
            nameEdit.setText(lockName);
            // The OK listener receives both radios, the name field and the icon editor, which
            // together hold every value it saves.
            lockTypeGroup.setOnCheckedChangeListener(new LockTypeLabelListener(this, nameEdit));
            ((Button) this.getView().findViewById(R.id.cancelButton)).setOnClickListener(new listeners.ButtonClickListener(3, this, detailsView));
            ((Button) this.getView().findViewById(R.id.okButton)).setOnClickListener(new ShortcutOkListener(this, adminLockRadio, smartLockRadio, detailsView, nameEdit, iconHelper));
            return;
        }
        // List mode: a create row first, then a manage group with one row per pinned shortcut.
        FrameContainer frame = new FrameContainer((FrameLayout) this.getView().findViewById(R.id.frameContainer));
        ItemGroup layout = ContainerBuilder.newGroup(DEFAULT_MODE, frame);
        ButtonPreference pref = new ButtonPreference(this.getString(R.string.screenoffandlock_shortcut_create));
        pref.iconRes = R.drawable.ic_action_add;
        if (pref.hasControl()) {
            PreferenceItemView.class.cast(pref.holder).bindIconRes();
        }
        // The create row stays disabled, with no listener, once two or more shortcuts are pinned.
        if (this.pinnedShortcuts.size() >= 2) {
            pref.setEnabled(false);
        } else {
            // Opens the form for a new pin request.
            pref.listener = button -> {
                ShortcutFragment form = new ShortcutFragment();
                form.pinRequested = true;
                detailsView.showFragment(form);
            };
        }

        layout.addItem(pref);
        if (this.pinnedShortcuts.size() <= 0) {
            return;
        }
        ItemGroup layout1 = ContainerBuilder.newGroup(DEFAULT_MODE, frame);
        ViewPreference mview = new ViewPreference(this.getString(R.string.action_manage), 1);
        layout1.addItem(mview);

        for (ShortcutInfo info : (List<ShortcutInfo>) this.pinnedShortcuts) {
            String title;
            // Any id other than Job.ADMIN_LOCK is titled as the smart lock.
            if (info.getId().equals("Job.ADMIN_LOCK")) {
                title = this.getString(R.string.lock_admin);
            } else {
                title = this.getString(R.string.lock_smart);
            }

            ButtonPreference item = new ButtonPreference(title);
            // The summary shows the shortcut's short label, and the icon is rebuilt from the
            // settings stored under the same id.
            item.setSummary(info.getShortLabel().toString());
            item.setIcon(ShortcutFragment.loadShortcutSettings(detailsView.getApplicationContext(), info.getId()));
            // Taps on this row go to a ToolbarHelper that holds this fragment, the ShortcutInfo
            // and the activity.
            ToolbarHelper clickHelper = new ToolbarHelper(this, info, detailsView);
            item.listener = clickHelper;
            layout1.addItem(item);
        }

    }

    @Override
    public final String getTitle() {
        return this.getString(R.string.screenoffandlock_shortcut_maker);
    }

    @Override
    public final boolean handleBack(DetailsActivity detailsView) {
        // From a pin-request form, back shows a fresh panel and returns false; otherwise it
        // finishes the activity and returns true.
        if (this.pinRequested) {
            ShortcutFragment fragment = new ShortcutFragment();
            detailsView.showFragment(fragment);
            return false;
        }
        detailsView.finish();
        return true;
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        if (!this.pinRequested) {
            // The list read here is stored in pinnedShortcuts, where buildSettings checks it.
            this.shortcutManager = (ShortcutManager) this.getContext().getSystemService(Context.SHORTCUT_SERVICE);
            this.pinnedShortcuts = this.shortcutManager.getPinnedShortcuts();
            if (this.pinnedShortcuts.size() > 0) {
                return null;
            }
        }
        // Pin requests always reach this line, so they get the form even when shortcuts are
        // pinned.
        return (View) inflater.inflate(R.layout.screenoffandlock_shortcut_configure, container, false);
    }

    @Override
    public final void onEvent(BusEvent event) {
        // Only the pin-created action matters; it marks the panel for rebuilding at the next onResume
        // call. A key that isn't a String fails the cast.
        if (((String) event.key).equals("com.nordalin.android.intent.ACTION_PINED_SHORTCUT_CREATED")) {
            this.returnedFromPin = true;
            return;
        }

    }


}
