package dialogs;

import app.colorpicker.JobAction;

/**
 * One button of an IGDialog: its label and the action run when it is pressed.
 */
public final class DialogButton {
    public final String label;
    public final JobAction controller;

    public DialogButton(String label, JobAction controller) {
        this.label = label;
        this.controller = controller;
    }
}
