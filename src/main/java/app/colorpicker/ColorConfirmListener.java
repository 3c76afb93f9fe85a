/*
 * Handles a button press on the colour picker dialog. Mode 0 commits the previewed colour as the
 * dialog's initial colour and, when a callback is set, posts a task that reports it. Every mode
 * then dismisses the dialog.
 */
package app.colorpicker;

import android.content.DialogInterface;
import android.os.Handler;

public final class ColorConfirmListener implements DialogInterface.OnClickListener {
    public final ColorPickerDialog dialog;
    public final int mode;

    public ColorConfirmListener(ColorPickerDialog colorPickerDialog, int mode) {
        this.mode = mode;
        this.dialog = colorPickerDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                this.dialog.initialColor = this.dialog.preview.currentColor;
                if (this.dialog.callback != null) {
                    new Handler().post(new ColorUpdateTask(this.dialog, 4));
                }
                // The dialog parameter shadows the field, so this dismisses the clicked
                // DialogInterface.
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
        }
    }
}
