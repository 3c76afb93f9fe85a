/*
 * One class serves two callbacks. As a Runnable it switches the customizer's icon between its
 * metallic and plain look by page index. As a press listener it opens the configuration screen for
 * an app widget id. host is cast differently in each path, so an instance built for one path fails
 * with ClassCastException in the other.
 */
package app.dialogs;

import android.appwidget.AppWidgetManager;
import android.content.Intent;

import app.widget.config.IconCustomizer;

import util.ObjectHolder;
import app.ralvafen.panels.ClickableItem;
import app.ralvafen.panels.WidgetListFragment;
import app.widget.config.IconDrawable;
import app.widget.config.PageChangeListener;

import com.nordalin.android.app.screenlockapp.screenoffandlock.widget.WidgetConfigureActivity;

import prefs.ui.ButtonPreference;
import prefs.ui.OnPressListener;

/**
 * Merged lambdas holding a number. 7: the icon customizer's page (value) became the selected one,
 * so the icon takes that page's style. 13: a widget (value) of the widget list was tapped, so its
 * configuration screen opens.
 */
public final class SelectionAction implements Runnable, OnPressListener {
    public final int value;
    public final int id;
    /**
     * A PageChangeListener when run is used, a WidgetListFragment when onPressed is used.
     */
    public final Object host;

    public SelectionAction(int value, int id, Object host) {
        this.value = value;
        this.id = id;
        this.host = host;
    }

    @Override
    public final void run() {
        IconCustomizer customizer = ((PageChangeListener) host).host;
        IconDrawable icon = customizer.icon;
        // Page 0 is the metallic page.
        icon.metalBackground = value == 0;
        // invalidateSelf asks the drawable's callback to redraw it with the new flag.
        icon.invalidateSelf();
    }

    @Override
    public final void onPressed(ButtonPreference item) {
        WidgetListFragment fragment = (WidgetListFragment) host;
        // The configuration screen refreshes this row's icon when it closes.
        ObjectHolder.put(new ClickableItem(this, item), "2fb15113f5a745fe45288ccd9537124a");
        Intent intent = new Intent(fragment.getContext(), WidgetConfigureActivity.class);
        // value travels under the standard AppWidgetManager widget-id extra, so the screen knows
        // which widget to configure.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, value);
        fragment.startActivity(intent);
    }
}
