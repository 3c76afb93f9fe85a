/*
 * Routes a colour picked in the icon pages into one field of the customizer's IconDrawable. owner
 * is an IconColorListener for ids 13 and 17 and a MetallicColorListener for the rest; either one
 * gives the fragment's icon and the row that opened the picker.
 */
package app.measurement.events;

import android.graphics.drawable.ColorDrawable;

import app.colorpicker.ColorChangeListener;
import app.widget.config.IconColorListener;
import app.widget.config.IconDrawable;
import app.widget.config.MetallicColorListener;

import prefs.ui.ButtonPreference;

/**
 * Merged lambdas: the icon pages' colour picker results. The picked colour goes into the icon part
 * the row edits, the row's swatch shows it, and the icon is redrawn. Material page: 17 background,
 * 13 symbol. Metallic page: 18 background, 14 power circle, 19 power line (the second stop of each
 * gradient).
 */
public final class IconColorAction implements ColorChangeListener {
    public final Object owner;
    public final int id;

    public IconColorAction(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onColorChanged(int color) {
        IconDrawable icon;
        ButtonPreference item;
        // The owner's class follows from id, so a mismatched pair throws ClassCastException at the
        // cast.
        if (id == 13 || id == 17) {
            IconColorListener listener = (IconColorListener) owner;
            icon = listener.fragment.customizer.icon;
            item = listener.item;
        } else {
            MetallicColorListener listener = (MetallicColorListener) owner;
            icon = listener.fragment.customizer.icon;
            item = listener.item;
        }
        switch (id) {
            case 13:
                icon.foregroundColor = color;
                break;
            case 14:
                // Written into the existing array in place, so stop 0 of the gradient keeps its
                // colour.
                icon.foregroundCircleGradient[1] = color;
                break;
            case 17:
                icon.backgroundColor = color;
                break;
            case 18:
                icon.metalBackgroundColor = color;
                break;
            // Every id other than 13, 14, 17 and 18 lands here, 19 included.
            default:
                icon.foregroundLineGradient[1] = color;
        }
        // A fresh ColorDrawable filled with the colour becomes the row's swatch.
        item.setIcon(new ColorDrawable(color));
        icon.invalidateSelf();
    }
}
