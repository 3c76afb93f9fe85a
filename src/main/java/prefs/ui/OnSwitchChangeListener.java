package prefs.ui;

/**
 * Reports the switch state after a tap on a divided switch.
 */
public interface OnSwitchChangeListener {
    void onSwitchChanged(DividedSwitchPreference dividedSwitchPreference, boolean checked);
}
