/*
 * Applies the inverse-background toggle to the icon being customized, which it reaches through the
 * fragment's customizer, and updates the toggle's colour swatch to match.
 */
package app.widget.config;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import prefs.ui.OnToggleListener;
import prefs.ui.TogglePreference;

/**
 * The metallic icon page's listener for its inverse-background toggle (id 0, the only one used).
 */
public final class InverseBackgroundListener implements OnToggleListener {
    public final MetallicIconFragment fragment;
    public final TogglePreference toggle;
    public final int id;

    public InverseBackgroundListener(MetallicIconFragment fragment, TogglePreference toggle, int id) {
        this.fragment = fragment;
        this.toggle = toggle;
        this.id = id;
    }

    /**
     * The icon's background is inverted while checked, and the toggle's icon follows: black while
     * on, white while off, as the page sets it up.
     */
    @Override
    public final void onToggled(TogglePreference togglePreference, boolean checked) {
        // The icon is looked up on every toggle, so the change goes to whatever drawable the
        // customizer holds at that moment.
        IconDrawable icon = fragment.customizer.icon;
        icon.metalBackgroundColorInverse = checked;
        toggle.setIcon(new ColorDrawable(checked ? Color.BLACK : Color.WHITE));
        // invalidateSelf asks the drawable's callback to redraw, so the preview picks up the new
        // flag.
        icon.invalidateSelf();
    }
}
