package app.ralvafen.panels;

import app.dialogs.AlertBuilder;
import prefs.ui.ButtonPreference;

// Holds a click listener together with its button item
public final class ClickableItem {

	public final AlertBuilder listener;

	public final ButtonPreference view;

	/**
	 * Both the listener and the button are fixed at construction.
	 */
	public ClickableItem(AlertBuilder listener, ButtonPreference view) {
		this.listener = listener;
		this.view = view;
	}
}
