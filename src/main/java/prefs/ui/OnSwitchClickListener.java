package prefs.ui;

/**
 * Reports a tap on a divided switch row's main body.
 */
public interface OnSwitchClickListener {
    void onSwitchClicked(DividedSwitchPreference dividedSwitchPreference);
}
