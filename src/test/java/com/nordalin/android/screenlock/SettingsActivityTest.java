/*
 * Opens the settings screen, finds the vibrate-on-lock checkbox in its list and taps it. The
 * choice must be saved in the default shared preferences, and the strength item just below it must
 * become enabled.
 */
package com.nordalin.android.screenlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import com.nordalin.android.libs.settings.base.SettingsItem;
import com.nordalin.android.libs.settings.items.CheckBoxItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void vibrateOnLockIsSavedAndEnablesTheStrength() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(context, SettingsActivity.class)).setup().get();
        ListView list = activity.findViewById(R.id.settings_list);
        ListAdapter adapter = list.getAdapter();
        int vibrate = 0;
        // Scans positions until it reaches a CheckBoxItem keyed vibrateOnLock; the loop has no
        // upper bound, so the list must contain that item.
        while (!(adapter.getItem(vibrate) instanceof CheckBoxItem)
                || !((CheckBoxItem) adapter.getItem(vibrate)).key.equals("vibrateOnLock")) {
            vibrate++;
        }
        // The strength setting is expected right after the checkbox, and it starts disabled while
        // the preference is off.
        SettingsItem strength = (SettingsItem) adapter.getItem(vibrate + 1);
        assertFalse(strength.isEnabled());

        list.performItemClick(null, vibrate, vibrate);

        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("vibrateOnLock", false));
        assertTrue(strength.isEnabled());
        // The adapter must agree with the item, since the list view asks the adapter whether a row
        // can be tapped.
        assertEquals(strength.isEnabled(), adapter.isEnabled(vibrate + 1));
    }
}
