/*
 * Single-method callback held by a DialogButton and run when that button is chosen.
 */
package dialogs;

/**
 * What a dialog button does when pressed.
 */
public interface ButtonAction {
    void run();
}
