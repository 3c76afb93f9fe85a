package prefs.ui;

/**
 * Gets only the new state, from a kind-1 TogglePreference's posted runnable.
 */
public interface OnCheckedListener {
    void onChecked(boolean checked);
}
