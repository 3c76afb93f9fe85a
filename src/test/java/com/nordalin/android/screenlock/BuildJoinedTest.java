/*
 * Checks that the app's strings, arrays and drawables resolve under Robolectric, and that
 * IconDrawable can load its background from them and draw an icon.
 */
package com.nordalin.android.screenlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import app.widget.config.IconDrawable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The linked resources reach the app's own code under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class BuildJoinedTest {
    @Test
    public void appResourcesLoad() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("com.nordalin.android.screenlock", context.getPackageName());
        // Length checks only prove the string and the array resolve; their contents are not fixed
        // here.
        assertTrue(context.getString(R.string.app_name).length() > 0);
        assertTrue(context.getResources().getStringArray(R.array.nordalin_email_types).length > 0);
        // IconDrawable decodes the metal background from the drawables and draws the widget icon.
        IconDrawable icon = new IconDrawable(context.getResources());
        // metalBitmap is a static field filled by the constructor above, so this check must come
        // after it.
        assertNotNull(IconDrawable.metalBitmap);
        // The requested size sets the width: 48 in, 48 pixels wide out.
        Bitmap bitmap = icon.createBitmap(48);
        assertEquals(48, bitmap.getWidth());
    }
}
