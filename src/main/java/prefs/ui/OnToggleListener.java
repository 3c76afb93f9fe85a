package prefs.ui;

/**
 * Gets the preference and its new state after a checkbox-style toggle.
 */
public interface OnToggleListener {
    void onToggled(TogglePreference togglePreference, boolean checked);
}
