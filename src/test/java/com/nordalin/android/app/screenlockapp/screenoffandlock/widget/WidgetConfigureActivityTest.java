/*
 * Opens WidgetConfigureActivity as a launcher would for a widget id and works its views by clicks,
 * a tab switch and a touch on the colour picker. It then checks the result returned and what
 * getLockType and the activity's preferences hold for that id. The find helper searches a view
 * tree for the first view of a class, or TextView with given text, so tests reach views that have
 * no id of their own. Each action is followed by idling the main looper so posted UI work, such as
 * showing the dialog, is done before the next step.
 */
package com.nordalin.android.app.screenlockapp.screenoffandlock.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import app.colorpicker.SaturationPickerView;
import app.widget.config.IconPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.nordalin.android.screenlock.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The launcher opens the configuration for a new widget; OK keeps the choice under its id. */
@RunWith(RobolectricTestRunner.class)
public class WidgetConfigureActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup takes the activity through create, start, resume and visible; the idle then runs work
     * posted during those callbacks.
     */
    private ActivityController<WidgetConfigureActivity> configure(int id) {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        ActivityController<WidgetConfigureActivity> controller = Robolectric.buildActivity(WidgetConfigureActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * what is either a Class, matched with isInstance, or a string compared with a TextView's
     * whole text; children are searched depth-first in order, so the first match wins, and a leaf
     * without a match gives null.
     */
    private static View find(View view, Object what) {
        if (what instanceof Class ? ((Class<?>) what).isInstance(view)
                : view instanceof TextView && what.equals(((TextView) view).getText().toString())) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), what);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void okSavesTheLockTypeAndIconUnderTheWidgetIdAndReturnsOk() throws Exception {
        // The launcher binds the new widget's id, then opens its configuration.
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(Widget.class, R.layout.screenoffandlock_widget);
        Activity activity = configure(id).get();
        // smart_lock is the choice whose stored lock type is checked as 2 at the end.
        activity.findViewById(R.id.smart_lock).performClick();
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();

        // Material page: the background row opens the colour picker; a touch low left in the
        // square picks black.
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Page 1 is the tab selected above; the row is found through its label text and then
        // climbs to the first ancestor that has a click listener.
        View row = find(((IconPagerAdapter) pager.getAdapter()).getItem(1).getView(), activity.getString(R.string.material_icon_background));
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        SaturationPickerView square = (SaturationPickerView) find(dialog.getWindow().getDecorView(), SaturationPickerView.class);
        // The picker is drawn once into a 100 by 100 bitmap before being touched; the down event
        // at x 0, y 100 is that square's bottom-left corner.
        square.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        square.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // With a lock type chosen, OK finishes the activity with RESULT_OK and the widget id.
        activity.findViewById(R.id.okButton).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(id, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        // 2 is the lock type stored for the smart_lock choice.
        assertEquals(2, WidgetConfigureActivity.getLockType(app, id));
        // The icon choice is a JSON string under a prefixed key ending in the widget id; the black
        // picked above is stored as opaque 0xFF000000.
        JSONObject icon = new JSONObject(WidgetConfigureActivity.getPrefs(app).getString("9d2b1ad5bbc16c44d49116dc213c53f2_" + id, null));
        assertFalse(icon.getBoolean("metalBackground"));
        assertEquals(0xFF000000, icon.getInt("backgroundColor"));
    }

    @Test
    public void withoutLockTypeOkWaitsAndCancelSavesNothing() {
        // 43 is an id with no widget created and nothing stored for it.
        Activity activity = configure(43).get();
        // With no lock type picked, OK leaves the activity open.
        activity.findViewById(R.id.okButton).performClick();
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.cancelButton).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // 0 is what getLockType returns when nothing was stored for the id.
        assertEquals(0, WidgetConfigureActivity.getLockType(app, 43));
    }
}
