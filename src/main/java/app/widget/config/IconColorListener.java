/*
 * Turns a press on one of the material icon's color rows into a color picker dialog. It keeps the
 * owning fragment to reach the shared customizer.icon, and its colorType, fixed at construction,
 * picks which icon color is passed to the dialog.
 */
package app.widget.config;


import app.colorpicker.ColorPickerDialog;

import app.measurement.events.IconColorAction;

import prefs.ui.ButtonPreference;
import prefs.ui.OnPressListener;

public final class IconColorListener implements OnPressListener {
    public final int colorType;
    public final MaterialIconFragment fragment;
    public final ButtonPreference item;

    public IconColorListener(MaterialIconFragment fragment, ButtonPreference item, int colorType) {
        this.colorType = colorType;
        this.fragment = fragment;
        this.item = item;
    }

    public final void onPressed(ButtonPreference item) {
        // Type 0 opens the picker on backgroundColor; any other value opens it on foregroundColor.
        switch (this.colorType) {
            case 0:
                // Each case gives IconColorAction this listener and its own number, 17 here and 13
                // below.
                ColorPickerDialog.show(item.context, this.fragment.customizer.icon.backgroundColor, new IconColorAction(this, 17));
                break;
            default:
                ColorPickerDialog.show(item.context, this.fragment.customizer.icon.foregroundColor, new IconColorAction(this, 13));
        }
    }
}
