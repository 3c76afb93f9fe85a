package prefs.ui;

/**
 * Reports the picked ChoicePreference entry with its text and position.
 */
public interface OnChoiceSelectedListener {
    void onItemSelected(ChoicePreference choicePreference, CharSequence entry, int index);
}
