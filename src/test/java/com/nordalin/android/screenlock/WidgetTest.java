/*
 * Taps the image in an app widget and checks that the broadcast this tap sends, once handed to
 * Widget's onReceive, starts ScreenLockLauncher.
 */
package com.nordalin.android.screenlock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aTapOnTheWidgetOpensTheLockScreen() {
        // Creates one widget instance with the widget layout and returns its id.
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(Widget.class, R.layout.widget);
        ImageView image = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id).findViewById(R.id.imageView);

        image.performClick();
        // The test takes the first broadcast the application recorded, the one the tap sent, and
        // delivers it to a fresh Widget itself.
        Intent tap = shadowOf(app).getBroadcastIntents().get(0);
        new Widget().onReceive(app, tap);

        assertEquals(ScreenLockLauncher.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
