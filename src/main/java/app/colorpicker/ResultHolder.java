/*
 * Holds the given ButtonAction callback, assigned once in the constructor.
 */
package app.colorpicker;

import dialogs.ButtonAction;

public final class ResultHolder {
    public final ButtonAction callback;

    public ResultHolder(int color, String error, ButtonAction callback) {
        this.callback = callback;
    }
}
