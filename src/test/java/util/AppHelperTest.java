/*
 * Checks that AppHelper opens links and the store page as view intents and starts nothing for a
 * null link. It also checks that AppHelper reads the lock sound back from the preferences file its
 * picker writes.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import sound.RingtoneResult;

@RunWith(RobolectricTestRunner.class)
public class AppHelperTest {
    @Test
    public void linksOpenAsViewIntents() {
        Application app = RuntimeEnvironment.getApplication();
        AppHelper.openUrl(app, "https://policy.example/privacy-policy");
        Intent link = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("https://policy.example/privacy-policy"), link.getData());
        AppHelper.openRateApp(app);
        // The store intent's data is a market details URI carrying this app's package id.
        assertEquals(Uri.parse("market://details?id=com.nordalin.android.screenlock"), Shadows.shadowOf(app).getNextStartedActivity().getData());
        AppHelper.openUrl(app, null);
        // A null link must start no activity at all.
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void lockSoundReadsWhatItsPickerSaves() {
        Application app = RuntimeEnvironment.getApplication();
        // With nothing stored, the result is null rather than a default tone.
        assertNull(AppHelper.getLockSound(app));
        app.getSharedPreferences("8cf24361df772878ff6cfc6cc7c524fb", 0).edit()
                .putString("2721843962395d7cd6b0ee4ddb0fcddb", "Bell").putString("2f1753209578513615ccb5543be44d79", "content://tones/1").apply();
        RingtoneResult tone = AppHelper.getLockSound(app);
        assertEquals("Bell", tone.title);
        assertEquals(Uri.parse("content://tones/1"), tone.uri);
    }
}
