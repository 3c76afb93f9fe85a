/*
 * Robolectric tests of the main activity's start and its navigation drawer. start binds the lock
 * service, resolves the launcher entry through the package manager and builds that activity. It
 * then runs pending looper work and clears the intents started on the way. select fires a drawer
 * menu item, runs the work it posts and returns the next started activity's intent. Tests compare
 * those intents' actions, data and extras with the links, store pages, share text and email that
 * each entry sends.
 */
package com.nordalin.android.app.screenlockapp.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.nordalin.android.screenlock.R;
import com.nordalin.android.widget.IGDrawerLayout;

import com.nordalin.android.screenlock.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * One application instance per test, taken from Robolectric's runtime.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** MainActivity as the launcher starts it. */
    private MainActivity start() {
        // Binds the lock service before the activity is built, so the tabs it starts can connect.
        Host.bindLockService(app);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        // Confirms that the manifest's launcher entry for this package resolves to MainActivity.
        assertEquals(MainActivity.class.getName(), info.activityInfo.name);
        // The resolved class is set on the launcher intent, so the activity receives the same
        // intent a launcher would send.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher.setClassName(app, info.activityInfo.name)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the queue makes the next started activity the one a drawer entry sends.
        shadowOf(app).clearNextStartedActivities();
        return activity;
    }

    /** Taps a drawer entry; returns the intent it sends, if any. */
    private Intent select(MainActivity activity, int id) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        // Runs the work the selection posts before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the entry started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void startShowsToolbarDrawerAndScreenLockPage() {
        MainActivity activity = start();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertTrue(toolbar.isShown());
        // The ads privacy item exists in the toolbar menu but is hidden at start.
        assertFalse(toolbar.getMenu().findItem(R.id.action_ads_privacy).isVisible());
        IGDrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // the first run opens the drawer and starts its tutorial
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertNotNull(drawer.getOnInterceptListener());
        NavigationView nav = activity.findViewById(R.id.nav_view);
        assertEquals("v5.1.8f_ap", ((TextView) nav.getHeaderView(0).findViewById(R.id.textView)).getText().toString());
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // The page shows four tabs, with General first.
        assertEquals(4, tabs.getTabCount());
        assertEquals("General", tabs.getTabAt(0).getText().toString());
    }

    @Test
    public void howToOpensItsLink() {
        Intent link = select(start(), R.id.nav_blog);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertNotNull(link.getData());
    }

    @Test
    public void rateAndGetProOpenTheirStorePages() {
        MainActivity activity = start();
        // Rate and get-pro both use market URIs; they differ only in the package id.
        assertEquals(Uri.parse("market://details?id=com.nordalin.android.screenlock"), select(activity, R.id.nav_rate).getData());
        assertEquals(Uri.parse("market://details?id=com.nordalin.android.screenlockpro"), select(activity, R.id.nav_getpro).getData());
    }

    @Test
    public void shareOffersAChooserWithSubjectAndText() {
        Intent chooser = select(start(), R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share chooser wraps the actual SEND intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Try Screen Lock", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the ending of the shared text is checked: it must end with the store detail path.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.nordalin.android.screenlock"));
    }

    @Test
    public void socialAndPolicyEntriesOpenTheirLinks() {
        MainActivity activity = start();
        assertEquals(Uri.parse("https://twitter.com/ExampleAuthor"), select(activity, R.id.nav_twitter).getData());
        assertEquals(Uri.parse("https://www.facebook.com/examplepage"), select(activity, R.id.nav_facebook).getData());
        assertEquals(Uri.parse("https://policy.example/privacy-policy"), select(activity, R.id.nav_policy).getData());
    }

    @Test
    public void contactChoosesAnEmailTypeThenOffersAnEmail() {
        MainActivity activity = start();
        select(activity, R.id.nav_send);
        // The contact entry first shows a dialog listing email types, taken as the latest dialog.
        ListView types = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(4, types.getCount());
        // Clicks position 1 with id 1 and no view; the list only needs the position to act.
        types.performItemClick(null, 1, 1);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        // The message/rfc822 type is the standard email MIME type, which keeps the chooser to mail
        // apps.
        assertEquals("message/rfc822", email.getType());
        assertEquals("Screen Lock: Report a problem", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
