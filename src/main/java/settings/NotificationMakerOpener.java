/*
 * Opens the notification settings screen from the body of a DividedSwitchPreference. The
 * NotificationStateOnDestroy goes into ObjectHolder under a fixed key, carrying the fragment and
 * the switch over to the new screen.
 */
package settings;

import android.content.Context;

import util.ObjectHolder;
import com.nordalin.android.app.screenlockapp.base.DetailsActivity;
import app.ralvafen.panels.ScreenOffNotificationFragment;
import prefs.ui.DividedSwitchPreference;
import prefs.ui.OnSwitchClickListener;
import app.settings.ScreenOffAndLockFragment.GeneralTabFragment;

public final class NotificationMakerOpener implements OnSwitchClickListener {
    public final GeneralTabFragment fragment;

    public NotificationMakerOpener(GeneralTabFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A tap on the switch body opens the notification screen. The destroy callback is registered
     * before start, so it is in place when that screen closes.
     */
    @Override
    public void onSwitchClicked(DividedSwitchPreference preference) {
        Context context = fragment.getContext();
        // A new fragment is made for each tap and handed to DetailsActivity, not added here.
        ScreenOffNotificationFragment notificationFragment = new ScreenOffNotificationFragment();
        // Re-syncs the switch once the opened screen is destroyed.
        ObjectHolder.put(new NotificationStateOnDestroy(this, preference), "c6b3f620a7e346dbd054d14e4aa45921");
        DetailsActivity.start(
                context,
                notificationFragment);
    }
}
