package app.ralvafen.panels;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.nordalin.android.app.screenlockapp.base.DetailsActivity;
import com.nordalin.android.screenlock.R;

import events.BusEvent;

// Represents a panel fragment in the settings layout UI
public abstract class SettingsPanelFragment extends Fragment {

	// Sets the toolbar title and builds the panel
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		// The superclass call runs first. Then the title is set, and buildSettings comes last.
		super.onActivityCreated(savedInstanceState);
		// The host must be a DetailsActivity, or this cast throws.
		DetailsActivity activity = (DetailsActivity) getActivity();

		// A null title leaves the toolbar title unchanged.
		if (getTitle() != null) {
			((Toolbar) activity.toolbarHelper.toolbar).setTitle(getTitle());
		}

		buildSettings(activity);
	}

	// Returns title to show in the settings panel
	public abstract String getTitle();

	// Hook for applying settings or behaviors when shown
	public abstract void buildSettings(DetailsActivity detailsActivity);

	/**
	 * By default this does nothing. Subclasses override it to react to events.
	 */
	public void onEvent(BusEvent event) {
		// Hook for handling event-driven UI updates
	}

	// Asked on back (and by the panels' cancel and OK buttons): true when the page may close;
	// a panel that goes back to a page of its own shows it and answers false
	public abstract boolean handleBack(DetailsActivity detailsActivity);

	// Inflates and creates the panel's main view
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = createContentView(inflater, container);
		// A null content view falls back to ig_panel_frame_container. WidgetListFragment relies on
		// this.
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.ig_panel_frame_container, container, false);
		}
		return contentView;
	};

	// Subclasses override to provide actual panel content
	public abstract View createContentView(LayoutInflater inflater, ViewGroup container);
}
