/*
 * Handles the OK button of the shortcut form. When a lock type is chosen, it builds the lock job
 * intent for that action and saves the icon settings as JSON and the label under "<action>_name"
 * in ScreenLockShortcut_PREFS. It then either asks the launcher to pin a new shortcut or updates
 * the shortcut with the same id, and goes back through the fragment's handleBack. The pin request
 * passes an IntentSender whose broadcast uses the action string that ShortcutFragment.onEvent
 * matches. With no type chosen, it only highlights the radio group.
 */
package app.ralvafen.panels;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import app.widget.config.IconCustomizer;
import androidx.core.graphics.drawable.IconCompat;

import app.widget.config.IconDrawable;

import com.nordalin.android.app.screenlockapp.base.DetailsActivity;
import com.nordalin.android.app.screenlockapp.commons.receiver.IGSysUpdateReceiver;
import com.nordalin.android.app.screenlockapp.screenoffandlock.corejob.SoftScreenLock$Job;
import com.nordalin.android.screenlock.R;

import java.util.Collections;
import java.util.Objects;

import org.json.JSONException;

import util.DensityUtil;

public final class ShortcutOkListener implements View.OnClickListener {
    public final ShortcutFragment fragment;
    public final RadioButton adminButton;
    public final RadioButton smartButton;
    public final DetailsActivity activity;
    public final EditText nameEdit;
    public final IconCustomizer iconAdapter;

    public ShortcutOkListener(ShortcutFragment fragment, RadioButton adminButton, RadioButton smartButton, DetailsActivity activity, EditText nameEdit, IconCustomizer iconAdapter) {
        this.fragment = fragment;
        this.adminButton = adminButton;
        this.smartButton = smartButton;
        this.activity = activity;
        this.nameEdit = nameEdit;
        this.iconAdapter = iconAdapter;
    }

    @Override
    public final void onClick(View v) {
        PendingIntent pendingIntent;
        ShortcutFragment owner = this.fragment;
        IconCustomizer iconAdapter = this.iconAdapter;
        CompoundButton adminButton = this.adminButton;
        CompoundButton smartButton = this.smartButton;
        DetailsActivity activity = this.activity;
        EditText nameEdit = this.nameEdit;
        // A lock type must be checked; otherwise the final else marks the group and nothing is
        // saved.
        if (adminButton.isChecked() || smartButton.isChecked()) {
            Intent shortcutIntent = SoftScreenLock$Job.createIntent(activity.getApplicationContext());
            // Admin wins when it is checked; the chosen action serves as the intent action, the
            // shortcut id and the preference key.
            String action = adminButton.isChecked() ? "Job.ADMIN_LOCK" : "Job.SMART_LOCK";
            shortcutIntent.setAction(action);
            String typedName = nameEdit.getText().toString().trim();
            // A blank or whitespace-only name falls back to the chosen type's default label; for
            // example, "  " with smart checked gives the lock_smart string.
            String label = typedName.equals("") ? adminButton.isChecked() ? owner.getString(R.string.lock_admin) : owner.getString(R.string.lock_smart) : typedName;
            // Only toJson's JSONException is caught, so the label below is still saved when the
            // icon settings fail to serialize.
            try {
                Context applicationContext = activity.getApplicationContext();
                String action2 = shortcutIntent.getAction();
                SharedPreferences sharedPreferences = applicationContext.getApplicationContext().getSharedPreferences("ScreenLockShortcut_PREFS", Context.MODE_PRIVATE);
                IconDrawable iconsettings = iconAdapter.icon;
                sharedPreferences.edit().putString(action2, iconsettings.toJson()).apply();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Context applicationContext2 = activity.getApplicationContext();
            String action3 = shortcutIntent.getAction();
            SharedPreferences sharedPreferences2 = applicationContext2.getApplicationContext().getSharedPreferences("ScreenLockShortcut_PREFS", Context.MODE_PRIVATE);
            sharedPreferences2.edit().putString(action3 + "_name", label).apply();
            // A new shortcut is pinned unless this is a pin request that already has pinnedAction
            // set; only that case updates in place.
            if (!owner.pinRequested || owner.pinnedAction == null) {
                Intent callbackIntent = new Intent(activity.getApplicationContext(), IGSysUpdateReceiver.class);
                callbackIntent.setAction("com.nordalin.android.intent.ACTION_PINED_SHORTCUT_CREATED");
                // FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT on API 31+, otherwise FLAG_UPDATE_CURRENT
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // Reusing request code 1001 with this intent makes repeat clicks share one
                    // PendingIntent, with its extras replaced.
                    pendingIntent = PendingIntent.getBroadcast(activity.getApplicationContext(), 1001, callbackIntent, 201326592);
                } else {
                    pendingIntent = PendingIntent.getBroadcast(activity.getApplicationContext(), 1001, callbackIntent, 134217728);
                }
                IntentSender intentSender = pendingIntent.getIntentSender();
                Context context = activity.getApplicationContext();
                String action5 = shortcutIntent.getAction();
                IconDrawable iconsettings2 = iconAdapter.icon;
                Bitmap createDefaultBitmap = iconsettings2.createDefaultBitmap(activity.getApplicationContext().getResources());
                // When the launcher can't pin shortcuts, nothing is requested, but the panel still
                // goes back.
                if (((ShortcutManager) context.getSystemService(ShortcutManager.class)).isRequestPinShortcutSupported()) {
                    // A null bitmap throws NullPointerException here, before any icon is built.
                    Objects.requireNonNull(createDefaultBitmap);
                    IconCompat iconCompat = IconCompat.createWithBitmap(createDefaultBitmap);
                    Intent[] intentArr = {shortcutIntent};
                    if (!TextUtils.isEmpty(label)) {
                        ShortcutManager systemService = (ShortcutManager) context.getSystemService(ShortcutManager.class);
                        ShortcutInfo.Builder intents = new ShortcutInfo.Builder(context, action5).setShortLabel(label).setIntents(intentArr);
                        intents.setIcon(iconCompat.toIcon(context));
                        if (!TextUtils.isEmpty(null)) {
                            intents.setLongLabel(null);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            intents.setDisabledMessage(null);
                        }
                        intents.setRank(0);
                        int sdkInt = Build.VERSION.SDK_INT;
                        // From API 29 the long-lived value is set on the builder. Below that, it
                        // travels as the "extraLongLived" extra.
                        if (sdkInt >= 29) {
                            intents.setLongLived(false);
                        } else {
                            PersistableBundle persistableBundle = new PersistableBundle();
                            persistableBundle.putBoolean("extraLongLived", false);
                            intents.setExtras(persistableBundle);
                        }
                        // The system shows its pin prompt and sends through intentSender once the
                        // shortcut is pinned.
                        systemService.requestPinShortcut(intents.build(), intentSender);
                    } else {
                        throw new IllegalArgumentException("Shortcut must have a non-empty label");
                    }
                }
                // During a pin request this shows a fresh panel; otherwise it finishes the
                // activity.
                owner.handleBack(activity);
            } else {
                // Edit path: the shortcut is matched by the action id, so the pinned shortcut
                // takes the new label, icon and intent in place.
                Object systemService2 = activity.getApplicationContext().getSystemService(Context.SHORTCUT_SERVICE);
                owner.shortcutManager = (ShortcutManager) systemService2;
                ShortcutInfo.Builder shortLabel = new ShortcutInfo.Builder(activity.getApplicationContext(), shortcutIntent.getAction()).setShortLabel(label);
                IconDrawable iconsettings3 = iconAdapter.icon;
                // Unlike the pin path, the icon is built directly with Icon.createWithBitmap and a
                // single intent is set.
                owner.shortcutManager.updateShortcuts(Collections.singletonList(shortLabel.setIcon(Icon.createWithBitmap(iconsettings3.createDefaultBitmap(activity.getApplicationContext().getResources()))).setIntent(shortcutIntent).build()));
                owner.handleBack(activity);
            }
        } else {
            View view = owner.getView();
            DensityUtil.highlightError(view.findViewById(R.id.lockTypeGroup));
        }
    }
}
