/*
 * Opens a ScreenOffNotificationFragment in OK/Cancel mode on the stored DetailsActivity when its
 * button is pressed, picking the fragment's action key from the type given at construction.
 */
package app.ralvafen.panels;

import com.nordalin.android.app.screenlockapp.base.DetailsActivity;

import prefs.ui.ButtonPreference;
import prefs.ui.OnPressListener;

public final class LockTypeClickListener implements OnPressListener {

    public final DetailsActivity activity;

    public final int type;

    public LockTypeClickListener(DetailsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onPressed(ButtonPreference buttonPreference) {
        // Only type 0 selects the admin-lock key; every other value, negative ones included, falls
        // to the default branch and selects the smart-lock key. The pressed button itself is not
        // read.
        switch (type) {
            case 0:
                ScreenOffNotificationFragment screenOffNotificationFragment = new ScreenOffNotificationFragment();
                screenOffNotificationFragment.okCancelMode = true;
                screenOffNotificationFragment.actionKey = "Job.ADMIN_LOCK";
                activity.showFragment(screenOffNotificationFragment);
                break;
            default:
                ScreenOffNotificationFragment screenOffNotificationFragment2 = new ScreenOffNotificationFragment();
                screenOffNotificationFragment2.okCancelMode = true;
                screenOffNotificationFragment2.actionKey = "Job.SMART_LOCK";
                activity.showFragment(screenOffNotificationFragment2);
                break;
        }
    }
}
