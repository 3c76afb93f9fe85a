package app.colorpicker;

/**
 * What a dialog button does when pressed.
 */
public interface JobAction {
    void run();
}
