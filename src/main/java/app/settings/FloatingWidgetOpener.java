/*
 * Click handler for the divided switch whose body opens the floating widget settings panel. Each
 * click builds a new panel and a FloatingWidgetStateOnDestroy tied back to this opener. It parks
 * that callback in ObjectHolder and only then starts DetailsActivity, so the callback is in place
 * before the screen starts.
 */
package app.settings;

import android.content.Context;

import util.ObjectHolder;
import app.ralvafen.panels.RalvaFenSettingsPanel;
import app.settings.ScreenOffAndLockFragment.AdvancedTabFragment;
import com.nordalin.android.app.screenlockapp.base.DetailsActivity;
import prefs.ui.DividedSwitchPreference;
import prefs.ui.OnSwitchClickListener;

/**
 * Tapping the switch body opens the RalvaFenSettingsPanel screen instead of toggling.
 * FloatingWidgetStateOnDestroy is registered so the switch re-reads its stored state when that screen
 * closes.
 */
public final class FloatingWidgetOpener implements OnSwitchClickListener {

    public final AdvancedTabFragment owner;
    /**
     * The switch to resync. FloatingWidgetStateOnDestroy reaches it through this field rather than
     * through the clicked sender.
     */
    public final DividedSwitchPreference item;

    public FloatingWidgetOpener(AdvancedTabFragment owner, DividedSwitchPreference item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onSwitchClicked(DividedSwitchPreference sender) {
        Context context = this.owner.getContext();
        RalvaFenSettingsPanel panel = new RalvaFenSettingsPanel();
        FloatingWidgetStateOnDestroy destroyCallback = new FloatingWidgetStateOnDestroy(this);
        // OnDeskOpener and ShakeLockOpener register under this same key.
        ObjectHolder.put(destroyCallback, "c6b3f620a7e346dbd054d14e4aa45921");
        DetailsActivity.start(context, panel);
    }
}
