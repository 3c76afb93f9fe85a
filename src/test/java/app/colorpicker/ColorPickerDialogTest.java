/*
 * Robolectric tests that open ColorPickerDialog on an AppCompatActivity and search the dialog's
 * decor view. The first test draws the hue bar and the square into bitmaps of fixed size, touches
 * each, presses OK and checks the colour handed to the callback. The second measures each picker
 * view with exact and at-most specs and checks the sizes it reports. find walks the view tree
 * depth first and returns the first view of the requested class.
 */
package app.colorpicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A touch on the hue bar gives the square that hue; a touch on the square picks its colour. */
@RunWith(RobolectricTestRunner.class)
public class ColorPickerDialogTest {
    /**
     * Written by the dialog's callback. It is an array so the lambda can assign into it.
     */
    private final int[] picked = new int[1];

    private static <T extends View> T find(View view, Class<T> type) {
        // The view itself is tested before its children, so a matching group returns itself; if no
        // view in the tree matches, the result is null.
        if (type.isInstance(view)) return type.cast(view);
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static void touch(View view, float x, float y) {
        // Only ACTION_DOWN is sent, with no UP, so the views must act on the down event alone.
        // Idling afterwards runs anything they posted to the main looper.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void hueThenSquareTouchGivesThatHueOnOk() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ColorPickerDialog.show(activity, 0xFFFF0000, color -> picked[0] = color);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View content = dialog.getWindow().getDecorView();

        // The hue strip is 1536 columns of six ramps: the middle column is cyan.
        HueBarView hueBar = find(content, HueBarView.class);
        hueBar.draw(new Canvas(Bitmap.createBitmap(1536, 24, Bitmap.Config.ARGB_8888)));
        // The 1536 columns are six ramps of 256, so x 769 lies just past column 768, where the
        // fourth ramp begins.
        touch(hueBar, 769, 12);
        // The square's top right corner holds the hue itself.
        SaturationPickerView square = find(content, SaturationPickerView.class);
        square.draw(new Canvas(Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888)));
        // x equals the square's 256-pixel width and y is 0, so the touch lands on the very edge of
        // the top right corner.
        touch(square, 256, 0);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The OK button's handler may post work, so the looper is idled before picked is read.
        shadowOf(Looper.getMainLooper()).idle();

        // Opaque cyan: full alpha, no red, full green and full blue.
        assertEquals(0xFF00FFFF, picked[0]);
    }

    @Test
    public void itsViewsTakeTheSizeTheirParentGives() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ColorPickerDialog.show(activity, 0xFFFF0000, color -> picked[0] = color);
        View content = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // EXACTLY 600 leaves each view no choice of size.
        int exact = View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY);
        for (Class<? extends View> type : Arrays.asList(ColorSwatchView.class, HueBarView.class, SaturationPickerView.class, AlphaBarView.class)) {
            View view = find(content, type);
            view.measure(exact, exact);
            // The size alone: no mode bit of the spec is taken for a measured state.
            assertEquals(type.getSimpleName(), 600, view.getMeasuredWidthAndState());
            assertEquals(type.getSimpleName(), 600, view.getMeasuredHeightAndState());
        }
        // A bar wider by default than the room it is given fits that room.
        for (View bar : Arrays.asList(find(content, HueBarView.class), find(content, AlphaBarView.class))) {
            // A height spec of 0 is UNSPECIFIED with size 0, so only the width is under test.
            bar.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST), 0);
            assertEquals(100, bar.getMeasuredWidth());
        }
    }
}
