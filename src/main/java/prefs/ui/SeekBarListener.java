package prefs.ui;

/**
 * Both methods are called on the preference's handler after the progress fields have been updated.
 */
public interface SeekBarListener {
    void onValueChanged(SeekBarPreference seekBarPreference, int value);

    void onValueCommitted(SeekBarPreference seekBarPreference, int value);
}
