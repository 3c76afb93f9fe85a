/*
 * Builds a vertical layout of a colour swatch, a hue bar, a saturation square and an alpha bar,
 * and shows it in an AlertDialog with OK and Cancel buttons. The constructor creates the views top
 * to bottom. It seeds the later views from the swatch's currentColor and also gives the square the
 * hue bar's selectedColor. It then gives each view an ObjectHolder of this dialog. show stores the
 * callback and hands both buttons to ColorConfirmListener, with tag 0 for OK and 1 for Cancel.
 */
package app.colorpicker;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.view.Gravity;

import androidx.appcompat.app.AlertDialog;

import util.DensityUtil;
import util.ObjectHolder;

/**
 * Dialog to select color.
 */
public final class ColorPickerDialog {
    /**
     * Each view reference is assigned once in the constructor and stays public on the instance.
     */
    public ColorSwatchView preview;
    public ColorChangeListener callback;
    public HueBarView hueBar;
    public SaturationPickerView svPicker;
    public LinearLayout layout;
    public int initialColor;
    public AlphaBarView alphaBar;

    public ColorPickerDialog(Context ctx, int defaultColor) {
        initialColor = defaultColor;
        int padding = DensityUtil.dpToPx(ctx, 16);
        LinearLayout linearLayout = new LinearLayout(ctx);
        layout = linearLayout;
        linearLayout.setPadding(padding, padding, padding, padding);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ColorSwatchView colorSwatchView = new ColorSwatchView(ctx, initialColor);
        preview = colorSwatchView;
        LinearLayout.LayoutParams previewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        previewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layout.addView(colorSwatchView, previewLayoutParams);
        // The bars and the square start from preview.currentColor rather than initialColor
        // directly, so they take the colour as the swatch holds it after construction.
        HueBarView hueBarView = new HueBarView(ctx, preview.currentColor);
        hueBar = hueBarView;
        LinearLayout.LayoutParams hueBarLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        hueBarLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        // One padding unit above and below spaces the hue bar from the swatch and the square; the
        // start and end margins are then set to 0.
        hueBarLayoutParams.setMargins(0, padding, 0, padding);
        hueBarLayoutParams.setMarginStart(0);
        hueBarLayoutParams.setMarginEnd(0);
        layout.addView(hueBarView, hueBarLayoutParams);
        // The hue bar must exist first because the square takes its selectedColor, which
        // HueBarView's constructor has already reduced to full saturation and value.
        SaturationPickerView saturationPickerView = new SaturationPickerView(ctx, hueBar.selectedColor, preview.currentColor);
        svPicker = saturationPickerView;
        LinearLayout.LayoutParams svPickerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        svPickerLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layout.addView(saturationPickerView, svPickerLayoutParams);
        AlphaBarView alphaBarView = new AlphaBarView(ctx, preview.currentColor);
        alphaBar = alphaBarView;
        LinearLayout.LayoutParams alphaBarLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        alphaBarLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        alphaBarLayoutParams.setMargins(0, padding, 0, 0);
        alphaBarLayoutParams.setMarginStart(0);
        alphaBarLayoutParams.setMarginEnd(0);
        layout.addView(alphaBarView, alphaBarLayoutParams);
        // Each view gets its own holder bound to this dialog. The views only notify once it
        // is set, so nothing fires while they are being constructed.
        hueBar.dialog = new ObjectHolder(this);
        svPicker.dialog = new ObjectHolder(this);
        alphaBar.dialog = new ObjectHolder(this);
        preview.dialog = new ObjectHolder(this);
    }

    public static void show(Context ctx, int defaultColor, ColorChangeListener callback) {
        ColorPickerDialog dialog = new ColorPickerDialog(ctx, defaultColor);
        dialog.callback = callback;
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        // With setCancelable(false), back presses and touches outside do not dismiss the dialog,
        // so it closes through its buttons.
        builder.setCancelable(false);
        builder.setView(dialog.layout);
        ColorConfirmListener confirmListener = new ColorConfirmListener(dialog, 0);
        builder.setPositiveButton(android.R.string.ok, confirmListener);
        ColorConfirmListener cancelListener = new ColorConfirmListener(dialog, 1);
        builder.setNegativeButton(android.R.string.cancel, cancelListener);
        builder.create().show();
    }
}
