/*
 * Checks DensityUtil's unit conversion at a known density. Also checks that its markup conversion
 * turns a string resource into HTML that renders with bold text.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.nordalin.android.screenlock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DensityUtilTest {
    @Test
    @Config(qualifiers = "xhdpi")
    public void dpAndSpScaleWithTheDisplayDensity() {
        Context context = RuntimeEnvironment.getApplication();
        // xhdpi scales by 2, so 16 dp gives 32 px, and at the default font scale of 1, 10 sp gives
        // 20 px.
        assertEquals(32, DensityUtil.dpToPx(context, 16));
        assertEquals(20f, DensityUtil.spToPx(context, 10f), 0.001f);
    }

    @Test
    public void stringMarkupRendersAsHtml() {
        String text = RuntimeEnvironment.getApplication().getString(R.string.permission_bind_device_admin);
        Spanned shown = Html.fromHtml(DensityUtil.fromMarkup(text));
        // No markup braces may survive, and the characters of Admin lock at the start must carry a
        // bold span.
        assertFalse(shown.toString().contains("{{"));
        assertTrue(shown.toString().startsWith("Admin lock needs"));
        StyleSpan[] bold = shown.getSpans(0, "Admin lock".length(), StyleSpan.class);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
    }
}
