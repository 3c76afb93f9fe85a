package app.ralvafen.panels;

import app.dialogs.SelectionAction;
import prefs.ui.ButtonPreference;

// Holds a click listener together with its button item
public final class ClickableItem {

	public final SelectionAction listener;

	public final ButtonPreference view;

	/**
	 * Both the listener and the button are fixed at construction.
	 */
	public ClickableItem(SelectionAction listener, ButtonPreference view) {
		this.listener = listener;
		this.view = view;
	}
}
