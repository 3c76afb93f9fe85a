/*
 * Carries out one of several follow-up updates, chosen by kind, and casts payload to the type that
 * kind expects; a wrong payload type throws ClassCastException. Kinds 0 to 3 push a change from
 * one picker widget into the others or into the preview. Kind 4 reports the confirmed colour to
 * the callback, kind 5 runs a button's controller, and any other kind polls the default display.
 */
package app.colorpicker;


import dialogs.DialogButton;
import android.graphics.Color;
import android.hardware.display.DisplayManager;
import android.content.Context;
import android.view.Display;
import util.ObjectHolder;

public final class ColorUpdateTask implements Runnable {
    public final int kind;
    public final Object payload;

    public ColorUpdateTask(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ColorSwatchView swatch = (ColorSwatchView) payload;
                // The swatch's holder must yield the dialog here; the touch listener posts this
                // kind only when that holder is set.
                ColorPickerDialog dialog = (ColorPickerDialog) swatch.dialog.get();
                HueBarView hueBar = dialog.hueBar;
                hueBar.selectedColor = HueBarView.pureHue(swatch.color);
                hueBar.selectorX = hueBar.xForColor(hueBar.selectedColor);
                hueBar.invalidate();
                AlphaBarView alphaBar = dialog.alphaBar;
                alphaBar.alpha = Color.alpha(swatch.color);
                // The slider position scales alpha to the bar width, so a width of 200 and alpha
                // 128 give about 100.4. Before the bar has bounds, the position falls back to 0.
                alphaBar.position = alphaBar.bounds != null ? alphaBar.bounds.width() * (alphaBar.alpha / 255.0f) : 0.0f;
                alphaBar.invalidate();
                dialog.svPicker.setHue(dialog.hueBar.selectedColor);
                dialog.svPicker.setColor(swatch.color);
                return;
            case 1:
                HueBarView hueBar2 = (HueBarView) payload;
                ((ColorPickerDialog) hueBar2.dialog.get()).svPicker.setHue(hueBar2.selectedColor);
                return;
            case 2:
                SaturationPickerView svPicker = (SaturationPickerView) payload;
                ObjectHolder dialogHolder = svPicker.dialog;
                int pickedColor = svPicker.pickedColor;
                ColorPickerDialog colorPickerDialog = (ColorPickerDialog) dialogHolder.get();
                // The preview keeps the alpha bar's alpha and takes only the RGB channels from the
                // picked colour.
                colorPickerDialog.preview.currentColor = Color.argb(colorPickerDialog.alphaBar.alpha, Color.red(pickedColor), Color.green(pickedColor), Color.blue(pickedColor));
                colorPickerDialog.preview.invalidate();
                return;
            case 3:
                // This is the reverse of kind 2: only the alpha changes, and RGB stays as in the
                // current preview colour.
                AlphaBarView alphaBar2 = (AlphaBarView) payload;
                ((ColorPickerDialog) alphaBar2.dialog.get()).preview.currentColor = Color.argb(alphaBar2.alpha, Color.red(((ColorPickerDialog) alphaBar2.dialog.get()).preview.currentColor), Color.green(((ColorPickerDialog) alphaBar2.dialog.get()).preview.currentColor), Color.blue(((ColorPickerDialog) alphaBar2.dialog.get()).preview.currentColor));
                ((ColorPickerDialog) alphaBar2.dialog.get()).preview.invalidate();
                return;
            // The confirm listener sets initialColor before posting this task, so the callback
            // receives the committed colour.
            case 4:
                ((ColorPickerDialog) payload).callback.onColorChanged(((ColorPickerDialog) payload).initialColor);
                return;
            case 5:
                ((DialogButton) payload).controller.run();
                return;
            default:
                DisplayPoller poller = (DisplayPoller) payload;
                DisplayManager dm = (DisplayManager) poller.context.getSystemService(Context.DISPLAY_SERVICE);
                // State 2 means the display is on; keep polling until then
                boolean shouldCancel = dm == null || dm.getDisplay(Display.DEFAULT_DISPLAY).getState() == Display.STATE_ON;
                // The task reposts itself every 1000 ms until the display reports on or no display
                // service is available. The loop ends simply by not reposting.
                if (!shouldCancel) {
                    poller.handler.postDelayed(this, 1000L);
                    return;
                }
                return;
        }
    }
}
