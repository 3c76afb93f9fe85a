package prefs.ui;

/**
 * Called through the posted clickRunnable when a ButtonPreference row is tapped.
 */
public interface OnPressListener {
    void onPressed(ButtonPreference buttonPreference);
}
