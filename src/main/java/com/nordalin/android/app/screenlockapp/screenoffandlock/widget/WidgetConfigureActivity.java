/*
 * Configuration screen for one widget id, plus the static preference helpers that Widget also
 * uses. Settings live in one private preferences file under keys built from a fixed prefix, an
 * underscore and the widget id; the icon is stored as JSON and the lock type as an int. onCreate
 * loads the current values into an IconCustomizer panel and two radio buttons and hands them to
 * the OK and Cancel listeners. onDestroy then refreshes the icon of a list item left in a shared
 * ObjectHolder map.
 */
package com.nordalin.android.app.screenlockapp.screenoffandlock.widget;

import app.widget.config.IconDrawable;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import app.widget.config.IconCustomizer;

import app.ralvafen.panels.ClickableItem;
import app.ralvafen.panels.WidgetListFragment;

import com.nordalin.android.screenlock.R;

import androidx.appcompat.app.AppCompatActivity;

import util.ObjectHolder;

import java.util.Map;

import org.json.JSONObject;

public final class WidgetConfigureActivity extends AppCompatActivity {
    public static final int NO_ID = AppWidgetManager.INVALID_APPWIDGET_ID;
    /**
     * Stays NO_ID until onCreate reads the id from the launching intent; onDestroy uses it to
     * reload the icon.
     */
    public int widgetId = NO_ID;

    public static SharedPreferences getPrefs(Context context) {
        // The application context keeps the file independent of any activity.
        return context.getApplicationContext().getSharedPreferences("5450b97f06d318b76d16e3f36422ff50", Context.MODE_PRIVATE);
    }

    /**
     * Any exception while reading the stored JSON or building an icon from it is swallowed, and
     * the default IconDrawable is returned instead of an error.
     */
    public static IconDrawable loadWidgetConfig(Context context, int appWidgetId) {
        try {

            JSONObject json = new JSONObject(getPrefs(context).
                    getString("9d2b1ad5bbc16c44d49116dc213c53f2_" + appWidgetId, null));
            return new IconDrawable(context.getResources(), json);
        }
        catch (Exception e) {
        }

        return new IconDrawable(context.getResources());
    }

    public static int getLockType(Context context, int appWidgetId) {
        // Returns 0 for a widget never configured; 1 matches the admin_lock radio and 2 the
        // smart_lock radio.
        return getPrefs(context).getInt("ec15d6b3f7e7673bb0d4c4ece4f9b660_" + appWidgetId, 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.action_configure);

        // Cancelled stays the result until something sets another, so the early finish below and a
        // back press both report cancellation to the widget host.
        setResult(RESULT_CANCELED);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            widgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, NO_ID);
        }

        // Without a valid id there is nothing to configure, so the activity closes before
        // inflating its layout.
        if (widgetId == NO_ID) {
            finish();
            return;
        }

        setContentView(R.layout.screenoffandlock_widget_configure);

        FrameLayout frameContainerView = (FrameLayout) findViewById(R.id.frameContainer);
        IconCustomizer iconPanel = new IconCustomizer(this, loadWidgetConfig(getApplicationContext(), widgetId));
        frameContainerView.addView(iconPanel.view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        RadioButton adminLockRadio = (RadioButton) findViewById(R.id.admin_lock);
        RadioButton smartLockRadio = (RadioButton) findViewById(R.id.smart_lock);

        int lockType = getLockType(getApplicationContext(), widgetId);
        // Type 0, the default for a new widget, leaves both radios unchecked.
        switch (lockType) {
            case 1:
                adminLockRadio.setChecked(true);
                break;

            case 2:
                smartLockRadio.setChecked(true);
                break;

            case 0:
            default:
                break;
        }

        Button cancelButton = (Button) findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(new CancelClickListener(this, 6));

        Button okButton = (Button) findViewById(R.id.okButton);
        okButton.setOnClickListener(new OkClickListener(this, adminLockRadio, smartLockRadio, iconPanel));
    }

    @Override
    public final void onDestroy() {
        // The item is read from the shared map and its entry removed before the null check, so the
        // entry is cleared even when no refresh follows.
        ClickableItem item =
                ((ClickableItem) ((Map) ObjectHolder.getInstance().data).
                        get("2fb15113f5a745fe45288ccd9537124a"));
        ((Map) ObjectHolder.getInstance().data).remove("2fb15113f5a745fe45288ccd9537124a");
        if (item != null) {
            // Any exception from the casts or the icon lookup is ignored, so super.onDestroy is
            // still reached.
            try {
                if (widgetId != 0) {
                    IconDrawable iconDrawable = loadWidgetConfig(((WidgetListFragment) item.listener.host).getContext(), widgetId);
                    item.view.setIcon(iconDrawable);
                }
            }
            catch (Exception e) {
            }
        }
        super.onDestroy();
    }
}
