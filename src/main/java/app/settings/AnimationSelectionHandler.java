/*
 * Listener on the personalization tab's animation list, wired to the speed seek bar it controls.
 * Each selection resolves the label to a config, persists it, then updates the list's summary and
 * the seek bar. All of this happens inside one try, so a JSON error stops the remaining steps.
 */
package app.settings;

import java.util.Iterator;

import util.AppHelper;
import screenoff.lock.AnimConfig;
import app.settings.ScreenOffAndLockFragment.PersonalizationTabFragment;
import org.json.JSONException;
import prefs.ui.ChoicePreference;
import prefs.ui.OnChoiceSelectedListener;
import prefs.ui.SeekBarPreference;

/**
 * Matches the chosen label to an animation config by name and stores that config as JSON. The seek
 * bar is enabled only when the config has softAnim set.
 */
public final class AnimationSelectionHandler implements OnChoiceSelectedListener {

    public final PersonalizationTabFragment owner;
    public final SeekBarPreference speedItem;

    public AnimationSelectionHandler(PersonalizationTabFragment owner, SeekBarPreference speedItem) {
        this.owner = owner;
        this.speedItem = speedItem;
    }

    @Override
    public final void onItemSelected(ChoicePreference preference, CharSequence label, int index) {
        AnimConfig config;

        String name;
        try {
            name = label.toString();
            // The iterator is raw, so each element is cast to AnimConfig below.
            Iterator iterator = AppHelper.getAnimConfigs().iterator();

            // The linear search stops at the first config whose name equals the label, so
            // duplicate names resolve to the earliest one.
            do {
                if (!iterator.hasNext()) {
                    config = null;
                    break;
                }

                config = (AnimConfig) iterator.next();
            } while (!config.animName.equals(name));

            // toJson can throw JSONException. The catch then skips the save, the summary and the
            // seek bar update, leaving the previously stored config in place.
            this.owner.prefs.edit().putString("f6a7ed98fc4e61812dbb5a83c81f7935", config.toJson()).apply();
            preference.setSummary(config.animName);
            boolean softAnim = config.softAnim;
            // Example: picking a config with softAnim false disables the speed bar, and picking
            // one with true enables it again.
            this.speedItem.setItemEnabled(softAnim);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
