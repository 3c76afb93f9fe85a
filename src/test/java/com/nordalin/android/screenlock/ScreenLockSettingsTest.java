/*
 * Opens ScreenLockSettings and ticks its shakeToLock checkbox in code. The test checks three
 * effects of that change: the value is saved to the default preferences, the dependent
 * shakeToLockDelayed option becomes enabled, and ScreenLockNotification is started so the new
 * setting takes effect.
 */
package com.nordalin.android.screenlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenLockSettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * findPreference on the activity is deprecated API, hence the suppression.
     */
    @SuppressWarnings("deprecation")
    @Test
    public void shakeToLockIsSavedAndReappliedByTheNotificationScreen() {
        ScreenLockSettings settings = Robolectric.buildActivity(ScreenLockSettings.class,
                new Intent(context, ScreenLockSettings.class)).setup().get();
        CheckBoxPreference shake = (CheckBoxPreference) settings.findPreference("shakeToLock");
        // The dependent option starts disabled because shakeToLock is unchecked in a fresh
        // preference file.
        assertFalse(settings.findPreference("shakeToLockDelayed").isEnabled());

        // setChecked persists the value, and that change drives every effect checked below.
        shake.setChecked(true);

        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("shakeToLock", false));
        assertTrue(settings.findPreference("shakeToLockDelayed").isEnabled());
        // The settings screen itself starts ScreenLockNotification, so it is read from the
        // activity's shadow.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(ScreenLockNotification.class.getName(), next.getComponent().getClassName());
    }
}
