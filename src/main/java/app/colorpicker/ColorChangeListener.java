package app.colorpicker;

/**
 * Interface for receiving color picked.
 */
public interface ColorChangeListener {

    /**
     * Receives the picked colour as an ARGB int.
     */
    void onColorChanged(int pickedColor);

}
