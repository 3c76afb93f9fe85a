/*
 * Saves the icon edited in a ScreenOffNotificationFragment when its OK button is clicked, then
 * leaves the editor through handleBack. The JSON is written to the fragment's notification prefs
 * under its actionKey. The notification is shown again only if the toolbar switch in the
 * DetailsActivity is checked.
 */
package app.ralvafen.panels;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import app.widget.config.IconCustomizer;

import app.widget.config.IconDrawable;

import com.nordalin.android.app.screenlockapp.base.DetailsActivity;

import org.json.JSONException;

/**
 * OK handler for the notification editor. It saves the edited icon as JSON under the fragment's
 * actionKey, then leaves the editor.
 */
public final class NotificationIconOkListener implements View.OnClickListener {

    /**
     * Supplies the context, the actionKey used as the prefs key, and handleBack.
     */
    public final ScreenOffNotificationFragment job;

    /**
     * Holds the icon being edited and is read only when OK is clicked.
     */
    public final IconCustomizer lockTypeView;

    public final DetailsActivity activity;

    public NotificationIconOkListener(ScreenOffNotificationFragment screenOffNotificationFragment, IconCustomizer appCompatImageView, DetailsActivity detailsActivity) {
        this.job = screenOffNotificationFragment;
        this.lockTypeView = appCompatImageView;
        this.activity = detailsActivity;
    }

    @Override
    public final void onClick(View it) {
        ScreenOffNotificationFragment screenOffNotificationFragment = this.job;
        DetailsActivity detailsActivity = this.activity;
        try {
            Context context = screenOffNotificationFragment.getContext();
            // The actionKey is used as the preference key, so two fragments with the same
            // actionKey overwrite each other's icon.
            String jobName = screenOffNotificationFragment.actionKey;
            // The editor view's value is cast to IconDrawable, so anything else stored there
            // throws ClassCastException.
            Object value = this.lockTypeView.icon;
            String json = ((IconDrawable) value).toJson();
            ScreenOffNotificationFragment.getNotificationPrefs(context)
                    .edit()
                    .putString(jobName, json)
                    .apply();

            // The notification is only shown again when the toolbar switch is on.
            boolean toggleChecked = ((SwitchCompat) detailsActivity.toolbarHelper.toggleSwitch).isChecked();
            if (toggleChecked) {
                Context context2 = screenOffNotificationFragment.getContext();
                ScreenOffNotificationFragment.showLockNotification(context2);
            }
        } catch (JSONException e) {
            // A failed conversion is only printed. Nothing is stored and the notification is not
            // shown again.
            e.printStackTrace();
        }

        // This runs after both a successful save and a failed one.
        screenOffNotificationFragment.handleBack(detailsActivity);
    }
}
