/*
 * Press handler that holds the AppWidgetManager and the provider ComponentName it asks the
 * launcher to pin as a new widget.
 */
package app.permissions;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;

import app.ralvafen.panels.WidgetListFragment;

import com.nordalin.android.app.screenlockapp.base.DetailsActivity;

import prefs.ui.ButtonPreference;
import prefs.ui.OnPressListener;

/**
 * The widget list's create button: asks the launcher to pin a new lock widget, which then opens
 * the widget's configuration screen. Launchers without pinning get no request.
 */
public final class PinWidgetRequest implements OnPressListener {
    public final WidgetListFragment fragment;
    public final AppWidgetManager manager;
    public final DetailsActivity activity;
    public final ComponentName provider;

    public PinWidgetRequest(WidgetListFragment fragment, AppWidgetManager manager, DetailsActivity activity, ComponentName provider) {
        this.fragment = fragment;
        this.manager = manager;
        this.activity = activity;
        this.provider = provider;
    }

    @Override
    public final void onPressed(ButtonPreference buttonPreference) {
        // isRequestPinAppWidgetSupported reports whether the current launcher accepts pin
        // requests; when it returns false the press does nothing and the user sees no message.
        if (manager.isRequestPinAppWidgetSupported()) {
            // Neither an extras bundle nor a success callback is passed, so this code is never
            // told whether the user accepted.
            manager.requestPinAppWidget(provider, null, null);
        }
    }
}
