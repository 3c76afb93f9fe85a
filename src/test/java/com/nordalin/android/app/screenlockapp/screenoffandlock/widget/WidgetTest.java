/*
 * Checks that Widget builds its view from the lock type stored under a widget id, that tapping its
 * image starts SoftScreenLock$Job with the matching action, and that the delete broadcast removes
 * both per-id keys. Tests write the preferences directly under the prefixed keys with the id
 * appended, without going through the configuration screen.
 */
package com.nordalin.android.app.screenlockapp.screenoffandlock.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;

import com.nordalin.android.app.screenlockapp.screenoffandlock.corejob.SoftScreenLock$Job;
import com.nordalin.android.screenlock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The widget shows the saved choice, a tap runs the chosen lock, deleting it drops the choice. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the same AppWidgetManager the widget updates; it keeps created widgets and
     * inflates their views for the test.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    @Test
    public void aTapStartsTheLockJobWithTheSavedLockType() {
        int id = widgets.createWidget(Widget.class, R.layout.screenoffandlock_widget);
        // Type 2 is the stored value that should map to the Job.SMART_LOCK action checked below.
        WidgetConfigureActivity.getPrefs(app).edit().putInt("ec15d6b3f7e7673bb0d4c4ece4f9b660_" + id, 2).apply();
        // onUpdate is called directly so the view the shadow holds gets the click intent.
        new Widget().onUpdate(app, AppWidgetManager.getInstance(app), new int[]{id});

        widgets.getViewFor(id).findViewById(R.id.appwidget_imageView).performClick();
        // The tap is a broadcast back to the widget's receiver, which starts the job.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SoftScreenLock$Job.class.getName(), started.getComponent().getClassName());
        assertEquals("Job.SMART_LOCK", started.getAction());
    }

    @Test
    public void deletingTheWidgetDropsItsChoice() {
        // No widget is created for id 7; the delete broadcast carries the id alone.
        WidgetConfigureActivity.getPrefs(app).edit().putInt("ec15d6b3f7e7673bb0d4c4ece4f9b660_7", 1)
                .putString("9d2b1ad5bbc16c44d49116dc213c53f2_7", "{}").apply();

        // onReceive is called directly with the delete action, as the system broadcast would be
        // delivered.
        new Widget().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7));

        assertEquals(0, WidgetConfigureActivity.getLockType(app, 7));
        assertFalse(WidgetConfigureActivity.getPrefs(app).contains("9d2b1ad5bbc16c44d49116dc213c53f2_7"));
    }
}
