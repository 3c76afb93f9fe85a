/*
 * Checks what happens when an app is updated: the package-replaced receiver ignores other
 * packages. For this app's own package it starts an activity that resets the stored settings to
 * their defaults and shows a dialog saying so.
 */
package com.nordalin.android.screenlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ServicesLauncherPackageReplacedTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void anUpdateOfThisAppResetsTheSettingsAndSaysSo() {
        ServicesLauncher$PackageReplacedReceiver receiver = new ServicesLauncher$PackageReplacedReceiver();
        // An update to another package must start nothing at all.
        receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:other.app")));
        assertNull(shadowOf(app).getNextStartedActivity());
        receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:" + app.getPackageName())));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ServicesLauncher$PackageReplacedActivity.class.getName(), next.getComponent().getClassName());

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // A non-default value is stored first, and commit writes it synchronously, so its absence
        // afterwards shows that the reset removed a stored key.
        prefs.edit().putBoolean("vibrateOnLock", true).commit();
        Robolectric.buildActivity(ServicesLauncher$PackageReplacedActivity.class, next).setup();

        // With true as the default, a missing first_time key fails this check, so the reset must
        // write false explicitly.
        assertFalse(prefs.getBoolean("first_time", true));
        assertFalse(prefs.contains("vibrateOnLock"));
        assertEquals("ArrowBox", prefs.getString("selectSysAnimation", null));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
