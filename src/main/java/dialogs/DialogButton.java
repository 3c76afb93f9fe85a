/*
 * Immutable pair of a label and its ButtonAction, stored by DialogRequest under the button's id.
 */
package dialogs;


/**
 * One button of an IGDialog: its label and the action run when it is pressed.
 */
public final class DialogButton {
    public final String label;
    public final ButtonAction controller;

    public DialogButton(String label, ButtonAction controller) {
        this.label = label;
        this.controller = controller;
    }
}
