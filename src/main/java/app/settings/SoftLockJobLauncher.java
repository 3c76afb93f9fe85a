/*
 * Launches the soft screen lock job with a new AnimState, using the tab's context, when a button
 * preference on the personalization tab is pressed.
 */
package app.settings;

import screenoff.lock.AnimState;
import app.settings.ScreenOffAndLockFragment.PersonalizationTabFragment;
import com.nordalin.android.app.screenlockapp.screenoffandlock.corejob.SoftScreenLock$Job;
import prefs.ui.ButtonPreference;
import prefs.ui.OnPressListener;

public final class SoftLockJobLauncher implements OnPressListener {

    public final PersonalizationTabFragment owner;

    public SoftLockJobLauncher(PersonalizationTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPressed(ButtonPreference sender) {
        SoftScreenLock$Job.launch(owner.getContext(), new AnimState());
    }
}
