/*
 * Turns a press on one of the metallic icon's rows into a color picker dialog, given one of three
 * icon colors read through the fragment's customizer.
 */
package app.widget.config;


import app.colorpicker.ColorPickerDialog;

import app.measurement.events.IconColorAction;

import prefs.ui.ButtonPreference;
import prefs.ui.OnPressListener;

public final class MetallicColorListener implements OnPressListener {
    public final int colorType;
    public final MetallicIconFragment fragment;
    public final ButtonPreference item;

    public MetallicColorListener(MetallicIconFragment fragment, ButtonPreference item, int colorType) {
        this.colorType = colorType;
        this.fragment = fragment;
        this.item = item;
    }


    public final void onPressed(ButtonPreference item) {
        // Type 0 is the metal tint, 1 the ring gradient's end color, and any other value the bar
        // gradient's end color; each case passes its own number to IconColorAction.
        switch (this.colorType) {
            case 0:
                ColorPickerDialog.show(item.context, this.fragment.customizer.icon.metalBackgroundColor, new IconColorAction(this, 18));
                break;
            case 1:
                ColorPickerDialog.show(item.context, this.fragment.customizer.icon.foregroundCircleGradient[1], new IconColorAction(this, 14));
                break;
            default:
                ColorPickerDialog.show(item.context, this.fragment.customizer.icon.foregroundLineGradient[1], new IconColorAction(this, 19));
        }
    }
}
