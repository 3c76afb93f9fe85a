/*
 * Shows a create button whose PinWidgetRequest listener gets the widget manager, the activity and
 * this app's Widget provider. Below it is one entry for each placed widget of that provider, with
 * its lock type and icon. The list is built in buildSettings inside the frame the base class
 * inflates, because createContentView returns null. To refresh, onEvent only records a pending
 * reopen when the bus delivers a matching value. The next onResume then shows a fresh
 * WidgetListFragment, which builds the list again.
 */
package app.ralvafen.panels;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.dialogs.SelectionAction;
import events.BusEvent;
import app.parcel.creators.ItemGroup;
import app.permissions.PinWidgetRequest;
import prefs.ui.ButtonPreference;
import prefs.ui.PreferenceItemView;
import prefs.ui.ViewPreference;
import prefs.ui.ContainerBuilder;
import prefs.ui.FrameContainer;
import app.widget.config.IconDrawable;

import com.nordalin.android.app.screenlockapp.base.DetailsActivity;
import com.nordalin.android.app.screenlockapp.screenoffandlock.widget.Widget;
import com.nordalin.android.app.screenlockapp.screenoffandlock.widget.WidgetConfigureActivity;
import com.nordalin.android.screenlock.R;

// Settings panel for Widget List feature
public class WidgetListFragment  extends SettingsPanelFragment {

	/**
	 * onEvent sets this flag and onResume consumes it.
	 */
	public boolean reopenPending = false;

	@Override
	public final void onResume() {
		super.onResume();
		// re-show a fresh WidgetListFragment once the widget event has set the flag
		if (this.reopenPending) {
			// The flag is cleared before showFragment, so a throwing call does not leave it set
			// for the next onResume.
			this.reopenPending = false;
			try {
				((DetailsActivity) getActivity()).showFragment(new WidgetListFragment());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void onEvent(BusEvent busEvent) {
		// The event value is cast to String; only one exact value sets the flag, and every other
		// value is ignored.
		String event = (String) busEvent.value;
		if (event.equals("33002b26c9a5e5e4184f29c7714bfb92")) {
			this.reopenPending = true;
		}
	}

	@Override
	public final View createContentView(LayoutInflater inflater, ViewGroup container) {
		// Returning null makes the base class inflate ig_panel_frame_container, which holds the
		// frameContainer found below.
		return null;
	}


	@Override
	public final void buildSettings(DetailsActivity detailsActivity) {
		// The manager and provider name serve both the create button's request and the lookup of
		// placed widget ids.
		AppWidgetManager instance = AppWidgetManager.getInstance(detailsActivity.getApplicationContext());
		ComponentName componentName = new ComponentName(detailsActivity.getApplicationContext(), Widget.class);

		FrameLayout frameLayout = (FrameLayout) getView().findViewById(R.id.frameContainer);

		FrameContainer frameContainerView = new FrameContainer(frameLayout);
		ItemGroup itemContainer = ContainerBuilder.newGroup(0, frameContainerView);

		ButtonPreference createWidgetButton = new ButtonPreference(getString(R.string.screenoffandlock_widget_create));
		createWidgetButton.iconRes = R.drawable.ic_action_add;
		// The icon resource is stored on the item in every case, but it is bound to a view right
		// away only when the item is already attached.
		if (createWidgetButton.isAttached()) {
		 PreferenceItemView.class.cast(createWidgetButton.holder).bindIconRes();
		}
		createWidgetButton.listener = new PinWidgetRequest(this, instance, detailsActivity, componentName);
		itemContainer.add(createWidgetButton);

		// These are the ids of placed widgets for this provider; when the array is empty, no
		// manage group is created.
		int[] appWidgetIds2 = instance.getAppWidgetIds(componentName);

		if (appWidgetIds2.length > 0) {
			ItemGroup itemContainer2 = ContainerBuilder.newGroup(0, frameContainerView);
			itemContainer2.add(new ViewPreference(getString(R.string.action_manage), 1));
			for (int appWidgetId : appWidgetIds2) {
				String lockType = "";
				// Lock type 1 gives the admin label and 2 the smart label; any other value leaves
				// the summary empty.
				switch (WidgetConfigureActivity.getLockType(getContext(), appWidgetId)) {
					case 1:
						lockType = getString(R.string.lock_admin);
						break;
					case 2:
						lockType = getString(R.string.lock_smart);
						break;
				}
				IconDrawable loadWidgetConfig = WidgetConfigureActivity.loadWidgetConfig(getContext(), appWidgetId);
				// The title is the widget label followed by a space and the id, so id 42 ends in "
				// 42".
				ButtonPreference widgetItem = new ButtonPreference(getString(R.string.screenoffandlock_widget_number) + " " + appWidgetId);
				widgetItem.setSummary(lockType);
				widgetItem.setIcon(loadWidgetConfig);
				// Each item's SelectionAction receives its own widget id, along with 13 and this
				// fragment.
				widgetItem.listener = new SelectionAction(appWidgetId, 13, this);
				itemContainer2.add(widgetItem);
			}
		}

	}

	@Override
	public final String getTitle() {
		return getString(R.string.screenoffandlock_widget_maker);
	}

	@Override
	public final boolean handleBack(DetailsActivity detailsActivity) {
		// Always lets the page close; the panel has no inner page to step back to.
		return true;
	}
}
