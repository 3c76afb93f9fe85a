/*
 * Settings screen and static helpers for a persistent notification that carries lock action
 * buttons. showLockNotification reads icon configurations and colours from a private preferences
 * file. It picks a one- or two-button RemoteViews layout depending on whether device admin and
 * WRITE_SETTINGS are held, then posts it under a fixed ID that cancelLockNotification removes. As
 * a fragment, okCancelMode chooses between a list of icon and colour entries and an editor for the
 * icon named by actionKey. createContentView and buildSettings both branch on that flag, so it
 * must be set before the view is created.
 */
package app.ralvafen.panels;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import androidx.appcompat.widget.SwitchCompat;
import app.widget.config.IconCustomizer;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.parcel.creators.ItemGroup;
import app.settings.ScreenOffAndLockFragment;
import app.widget.config.IconDrawable;

import prefs.ui.ContainerBuilder;
import android.graphics.drawable.ColorDrawable;

import com.nordalin.android.app.screenlockapp.base.DetailsActivity;
import com.nordalin.android.app.screenlockapp.commons.receiver.IGDeviceAdminReceiver;
import com.nordalin.android.app.screenlockapp.screenoffandlock.corejob.SoftScreenLock$Job;
import com.nordalin.android.libs.global.IGAppPermission;
import com.nordalin.android.screenlock.R;

import prefs.ui.FrameContainer;

import org.json.JSONObject;

import prefs.ui.ButtonPreference;
import prefs.ui.ViewPreference;

import helpers.ToolbarHelper;

import util.DensityUtil;

public class ScreenOffNotificationFragment extends SettingsPanelFragment {

    /**
     * Used as both the channel ID and its visible name. The builder must use the same ID as the
     * channel created in showLockNotification.
     */
    private static final String LOCK_NOTIFICATION_CHANNEL = "Features";
    /**
     * Shared by showing and cancelling. Posting again with this ID replaces the existing
     * notification rather than adding a second one.
     */
    private static final int LOCK_NOTIFICATION_ID = 19790;
    /**
     * True selects the single-icon editor with OK and Cancel buttons. False, the default, selects
     * the settings list.
     */
    public boolean okCancelMode;
    /**
     * Preference key of the icon being edited, read only in editor mode to preload the editor
     * through loadActionConfig.
     */
    public String actionKey;

    /**
     * Cancelling an ID that is not currently posted has no effect.
     */
    public static void cancelLockNotification(Context context) {

        ((NotificationManager)context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(LOCK_NOTIFICATION_ID);
    }

    public static void showLockNotification(Context context) {

        // loadActionConfig falls back to a default icon, so both actions always have a drawable
        // even when nothing has been configured.
        IconDrawable leftAction = loadActionConfig(context, "Job.ADMIN_LOCK");
        IconDrawable rightAction = loadActionConfig(context, "Job.SMART_LOCK");

        int backgroundColor;
        int textColor;
        RemoteViews remoteViews;
        // A stored value of 0 acts as unset. For the background it means fully transparent. For
        // text, the colour calls are skipped and the layout's own colours are kept.
        backgroundColor = getNotificationPrefs(context).getInt("backgroundColor", 0);
        textColor = getNotificationPrefs(context).getInt("textColor", 0);

        boolean deviceAdmin = IGDeviceAdminReceiver.isAdminActive(context);
        boolean smartLock = IGAppPermission.hasPermission(context.getApplicationContext(), Manifest.permission.WRITE_SETTINGS);

        Intent intentLeft = SoftScreenLock$Job.createIntent(context);
        intentLeft.setAction("Job.ADMIN_LOCK");
        // FLAG_IMMUTABLE is required from Android 12 (S) on. The distinct request codes and
        // actions keep the two PendingIntents separate, so FLAG_UPDATE_CURRENT on one never alters
        // the other.
        PendingIntent pendingLeft = PendingIntent.getActivity(context, 19791, intentLeft, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);

        Intent intentRight = SoftScreenLock$Job.createIntent(context);
        intentRight.setAction("Job.SMART_LOCK");
        PendingIntent pendingRight = PendingIntent.getActivity(context, 19792, intentRight, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);

        // Both lock types or neither available: two buttons; otherwise a single button for the available one
        if((deviceAdmin && smartLock) || (!deviceAdmin  && !smartLock)) {
            // In the two-button layout, left is always the admin lock and right the smart lock,
            // even when neither is usable.
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.screenoffandlock_custom_notification);

            if(textColor != 0) {
                remoteViews.setTextColor(R.id.textViewLeftHeading, textColor);
                remoteViews.setTextColor(R.id.textViewLeftSmall, textColor);
                remoteViews.setTextColor(R.id.textViewRightHeading, textColor);
                remoteViews.setTextColor(R.id.textViewRightSmall, textColor);
            }

            // RemoteViews takes bitmaps rather than arbitrary drawables, so each icon is rendered
            // at 36dp converted to pixels.
            remoteViews.setImageViewBitmap(R.id.imageViewLeft, leftAction.createBitmap(DensityUtil.dpToPx(context, 36)));
            remoteViews.setImageViewBitmap(R.id.imageViewRight, rightAction.createBitmap(DensityUtil.dpToPx(context, 36)));
            remoteViews.setOnClickPendingIntent(R.id.clickableLeft, pendingLeft);
            remoteViews.setOnClickPendingIntent(R.id.clickableRight, pendingRight);
        }
        else {
            // The single-button layout has only left-side views, so whichever action is available
            // fills the left slot.
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.screenoffandlock_custom_notification2);
            if(textColor != 0) {
                remoteViews.setTextColor(R.id.textViewLeftHeading, textColor);
                remoteViews.setTextColor(R.id.textViewLeftSmall, textColor);
            }

            // This branch is reached only when exactly one of deviceAdmin and smartLock is true,
            // so only one of the two blocks below runs.
            if(deviceAdmin) {
                remoteViews.setImageViewBitmap(R.id.imageViewLeft, leftAction.createBitmap(DensityUtil.dpToPx(context, 36)));
                remoteViews.setOnClickPendingIntent(R.id.clickableLeft, pendingLeft);
                remoteViews.setTextViewText(R.id.textViewLeftHeading, context.getText(R.string.lock_admin));
                remoteViews.setTextViewText(R.id.textViewLeftSmall, context.getText(R.string.screenoffandlock_notification_content_admin_lock_description));
            }

            if(smartLock) {
                remoteViews.setImageViewBitmap(R.id.imageViewLeft, rightAction.createBitmap(DensityUtil.dpToPx(context, 36)));
                remoteViews.setOnClickPendingIntent(R.id.clickableLeft, pendingRight);
                remoteViews.setTextViewText(R.id.textViewLeftHeading, context.getText(R.string.lock_smart));
                remoteViews.setTextViewText(R.id.textViewLeftSmall, context.getText(R.string.screenoffandlock_notification_content_smart_lock_description));
            }
        }
        // Applied even when the value is 0, which makes the background transparent.
        remoteViews.setInt(R.id.notificationLayout, "setBackgroundColor", backgroundColor);

        NotificationManager notificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // NotificationChannel requires API 26 or later. For a channel ID that already exists,
        // createNotificationChannel updates only name and description. The importance, light,
        // vibration and sound settings take effect only when the channel is first created.
        NotificationChannel mChannel = new NotificationChannel(LOCK_NOTIFICATION_CHANNEL, LOCK_NOTIFICATION_CHANNEL, NotificationManager.IMPORTANCE_DEFAULT);
        mChannel.enableLights(false);
        mChannel.enableVibration(false);
        mChannel.setSound(null, null);
        mChannel.setBypassDnd(false);

        notificationManager.createNotificationChannel(mChannel);

        NotificationManagerCompat compatNotificationManager = NotificationManagerCompat.from(context.getApplicationContext());
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, LOCK_NOTIFICATION_CHANNEL);

        mBuilder.setSmallIcon(R.drawable.screenoffandlock_notification_icon_small);
        mBuilder.setCustomContentView(remoteViews);
        // The notification stays after being tapped, and FLAG_NO_CLEAR below keeps clear-all from
        // removing it. Only a cancel by ID, as in cancelLockNotification, takes it away.
        mBuilder.setAutoCancel(false);

        mBuilder.setSound(null);

        // Applied only on Android 12 and later; earlier versions show the custom view without the
        // system decoration.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            mBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());

        // VISIBILITY_SECRET hides the notification on a secure lock screen. PRIORITY_MAX matters
        // only before Android 8, where channels do not exist.
        mBuilder.setVisibility(NotificationCompat.VISIBILITY_SECRET);
        mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);

        @SuppressWarnings("deprecation")
        Notification notification = mBuilder.build();
        // The flag is set on the built Notification because the builder here sets no equivalent.
        notification.flags |= Notification.FLAG_NO_CLEAR;

        compatNotificationManager.notify(LOCK_NOTIFICATION_ID, notification);
    }

    /**
     * Returns the stored JSON icon configuration for key. A missing key (null string) or malformed
     * JSON throws, and the catch turns any exception into a default IconDrawable, so the result is
     * never null.
     */
    public static IconDrawable loadActionConfig(Context context, String key) {
        IconDrawable iconDrawable;
        try {
            iconDrawable = new IconDrawable(context.getResources(),
                    new JSONObject(getNotificationPrefs(context).getString(key, null)));
        }
        catch (Exception ignored) {
            iconDrawable = new IconDrawable(context.getResources());
        }
        return iconDrawable;
    }

    public static SharedPreferences getNotificationPrefs(Context context) {
        // Uses the application context, so the same private file is reached from the fragment and
        // from static callers. The colours and icons shown in the list are the ones
        // showLockNotification reads.
        SharedPreferences stats = context.getApplicationContext().getSharedPreferences("ScreenLockNotification_PREFS", Context.MODE_PRIVATE);
        return stats;
    }

    @Override
    public final View createContentView(LayoutInflater sysLayoutInflater, ViewGroup rootView) {
        // Editor mode inflates the layout with OK and Cancel buttons and does not attach it,
        // leaving that to the caller. List mode returns null.
        if (okCancelMode) {
            return sysLayoutInflater.inflate(R.layout.ig_panel_frame_container_with_ok_cancel, rootView, false);
        }
        else return null;
    }

    @Override
    public final boolean handleBack(DetailsActivity activity) {
        // Leaving the editor replaces it with a new list-mode fragment and returns false. In list
        // mode the method returns true.
        if(okCancelMode) {
            activity.showFragment(new ScreenOffNotificationFragment());
            return false;
        }
        return true;
    }


    @Override
    public final void buildSettings(DetailsActivity activity) {

        if (this.okCancelMode) {


            ToolbarHelper toolbarHelper = activity.toolbarHelper;
            // The editor removes the list's toggle handler and hides the switch, so the enable
            // toggle cannot be used while an icon is edited.
            toolbarHelper.toggleListener = null;
            ((SwitchCompat) toolbarHelper.toggleSwitch).setVisibility(View.GONE);

            FrameLayout frameLayout = getView().findViewById(R.id.frameContainer);
            // The customizer starts from the currently stored configuration for actionKey, or the
            // default icon if none is stored.
            IconCustomizer buttonTextContrast = new IconCustomizer(activity, loadActionConfig(activity.getApplicationContext(), actionKey));
            frameLayout.addView(buttonTextContrast.view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

            (getView().findViewById(R.id.cancelButton)).setOnClickListener(new listeners.ButtonClickListener(2, this, activity));
            (getView().findViewById(R.id.okButton)).setOnClickListener(new NotificationIconOkListener(this, buttonTextContrast, activity));

        }
        else {
            // The enabled state comes from ScreenOffAndLockFragment's preferences and defaults to
            // off.
            boolean enabled = ScreenOffAndLockFragment.getPrefs(getContext()).getBoolean("8d58d2e7c4fbf32fd1da8c4c5d8b438d", false);
            ((SwitchCompat) activity.toolbarHelper.toggleSwitch).setChecked(enabled);
            ToolbarHelper toolbarHelper = activity.toolbarHelper;
            // The new listener is installed only after setChecked, so the initial switch state is
            // applied first.
            toolbarHelper.toggleListener = new ToggleListener(this, 15);
            ((SwitchCompat) toolbarHelper.toggleSwitch).setVisibility(View.VISIBLE);

            FrameContainer frameContainer = new FrameContainer((FrameLayout) getView().findViewById(R.id.frameContainer));

            // The first group has a heading followed by one entry per lock type. Index 0 is passed
            // for the admin lock and 1 for the smart lock.
            ItemGroup itemGroup1 = ContainerBuilder.newGroup(0, frameContainer);
            itemGroup1.add(new ViewPreference(getString(R.string.action_icons), 1));
            ButtonPreference buttonPreference;
            buttonPreference = new ButtonPreference(getString(R.string.lock_admin));
            buttonPreference.setIcon(loadActionConfig(getContext(), "Job.ADMIN_LOCK"));
            buttonPreference.listener = new LockTypeClickListener(activity, 0);
            itemGroup1.add(buttonPreference);

            buttonPreference = new ButtonPreference(getString(R.string.lock_smart));
            buttonPreference.setIcon(loadActionConfig(getContext(), "Job.SMART_LOCK"));
            buttonPreference.listener = new LockTypeClickListener(activity, 1);
            itemGroup1.add(buttonPreference);

            ItemGroup itemGroup = new ItemGroup(0);
            frameContainer.add(itemGroup);

            buttonPreference = new ButtonPreference(getString(R.string.screenoffandlock_notification_background_color));
            buttonPreference.setSummary(getString(R.string.screenoffandlock_notification_background_color_description));
            // Shows the stored background colour, or transparent when none is stored. This matches
            // the 0 default that showLockNotification uses.
            buttonPreference.setIcon(new ColorDrawable(getNotificationPrefs(getContext()).getInt("backgroundColor", Color.TRANSPARENT)));
            buttonPreference.refresh();
            // Both colour entries are disabled and given no listener, so here they only display
            // the stored values.
            buttonPreference.setEnabled(false);
            itemGroup.add(buttonPreference);

            buttonPreference = new ButtonPreference(getString(R.string.screenoffandlock_notification_text_color));
            buttonPreference.setSummary(getString(R.string.screenoffandlock_notification_text_color_description));
            // When no text colour is stored, the swatch shows dark gray, while
            // showLockNotification then keeps the layout's own text colour.
            buttonPreference.setIcon(new ColorDrawable(getNotificationPrefs(getContext()).getInt("textColor", Color.DKGRAY)));
            buttonPreference.refresh();
            buttonPreference.setEnabled(false);
            itemGroup.add(buttonPreference);
        }

    }

    @Override
    public final String getTitle() {
        // Title comes from a string resource and is the same in both modes.
        return getString(R.string.screenoffandlock_notification_maker);
    }
}
