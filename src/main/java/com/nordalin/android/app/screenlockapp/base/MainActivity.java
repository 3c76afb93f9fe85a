/*
 * Runs the main screen, a drawer-navigated activity whose toolbar is the action bar and whose
 * content holder starts on ScreenOffAndLockFragment. onCreate wires the drawer toggle and header,
 * opens the drawer once on first run, navigates to the screen-lock entry and starts consent.
 * Drawer selections flow through onNavigationItemSelected into navigateTo, which either swaps the
 * fragment or hands off to links, sharing, rating or an email chooser. Bus events either close the
 * page or store an update in the private preferences that getPreferences shares. setupDrawer links
 * the drawer with a TutorialOverlay, and back presses are ignored while its intercept listener is
 * set.
 */
package com.nordalin.android.app.screenlockapp.base;

import app.widget.config.IconDrawable;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import app.widget.config.IconCustomizer;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.clockwidget.TutorialOverlay;
import events.EventBus;
import events.EventSubscriber;
import app.settings.ScreenOffAndLockFragment;
import app.ui.AdManager;
import app.ui.PrivacyFormListener;
import app.ui.ConsentManager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.UserMessagingPlatform;
import com.nordalin.android.screenlock.R;
import com.nordalin.android.widget.IGDrawerLayout;

import util.AppState;

import events.BusEvent;

import util.AppHelper;

import helpers.ToolbarHelper;

import app.ui.EmailChooserListener;

import app.ui.ConsentReadyCallback;

import java.util.HashMap;

public final class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, EventSubscriber {

    public static final int DEFAULT_CODE = 0;
    public ToolbarHelper toolbarHelper;
    /**
     * Read only when onCreateOptionsMenu builds the menu, so a later change shows only once the
     * menu is recreated. Nothing in this class sets it true.
     */
    public boolean adsPrivacyAvailable = false;
    /**
     * Not assigned in this class, and while it is null the pause, resume and destroy steps skip
     * the banner.
     */
    public AdManager bannerHolder = null;

    @Override
    public final void onEvent(BusEvent event) {
        if(event.key.equals(AppState.CLOSE_EVENT.key)){
            finish();
        }
        if(event.key.equals(AppState.UPDATE_EVENT.key)){
            // The payload must be an Object[] holding an Integer at index 0 and a Long at index 1,
            // or the unboxing casts throw. The long goes under the key that onCreate compares
            // against, 30 × 86,400,000 = 2,592,000,000 ms later.
            Object[] data = Object[].class.cast(event.payload);
            getPreferences(this)
                    .edit().putInt("ee58479a61ecbd11d6efe9c166da3022", (int)data[0])
                    .putLong("6b05ff34de9ff8194afec05764212609", (long) data[1])
                    .apply();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
    }

    /**
     * Uses the application context, so any caller gets the same private file. Because it takes a
     * Context argument, it overloads Activity.getPreferences(int) rather than overriding it.
     */
    public static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("59ce42cb132ce8752368394c688609b6", Context.MODE_PRIVATE);
    }

    /**
     * While the drawer has an intercept listener, as setupDrawer installs, back does nothing.
     * Otherwise an open drawer closes before the default back handling runs.
     */
    @Override
    public final void onBackPressed() {
        IGDrawerLayout drawer = (IGDrawerLayout) findViewById(R.id.drawer_layout);
        if(drawer.getOnInterceptListener()==null) {
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawers();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBus.register(this);

        // 30 days after the stored time
        if(getPreferences(getApplicationContext()).getLong("6b05ff34de9ff8194afec05764212609", 0L) + 2592000000L
                <= System.currentTimeMillis()) {
            getApplicationContext();
        }

        setContentView(R.layout.base_activity_main);
        toolbarHelper = new ToolbarHelper(this);
        // the toolbar is the action bar, so it carries the options menu
        setSupportActionBar(toolbarHelper.toolbar);
        // get the drawer layout and configure the event listeners for the elements
        IGDrawerLayout drawer = (IGDrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle draws the drawer icon on the toolbar and, registered as a drawer listener,
        // animates it as the drawer moves.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbarHelper.toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // sync the toggle's indicator with the drawer's state
        toggle.syncState();

        // finish creating the navigation_drawer side panel
        final NavigationView navigationView = (NavigationView) drawer.findViewById(R.id.nav_view);
        // Header index 0 is the first header view, where the icon and the version text below are
        // looked up.
        final View headerView = navigationView.getHeaderView(0);

        final ImageView icon = (ImageView) headerView.findViewById(R.id.imageView);
        icon.setImageDrawable(new IconDrawable(getResources()));

        navigationView.setNavigationItemSelectedListener(this);
        // Marks the entry that the navigateTo call at the end of onCreate shows.
        navigationView.setCheckedItem(R.id.nav_screen_lock);
        final TextView textView = (TextView) headerView.findViewById(R.id.textView);
        textView.setText("v5.1.8f_ap");

        // drawer first run behavior
        if (!drawer.isDrawerOpen(GravityCompat.START)) {
            // A missing key reads as true, so a fresh install opens the drawer once. Writing false
            // together with a timestamp makes later launches skip this block.
            boolean firstRun = getPreferences(getApplicationContext()).getBoolean("ae4904ff422e62e921076b12873cc1b5", true);
            if(firstRun){
                drawer.openDrawer(GravityCompat.START);
                getPreferences(getApplicationContext()).edit()
                        .putBoolean("ae4904ff422e62e921076b12873cc1b5",false)
                        .putLong("4586d6878d3cc9c4453511e76549d129",System.currentTimeMillis())
                        .apply();
                AppHelper.logEvent(this,"first_run");

                // turn this option off for specific device models
                final String model = Build.MODEL;
                // Model names are upper-cased before matching: two are exact matches and the rest
                // are prefixes. For example, "sm-n9750" becomes "SM-N9750" and matches "SM-N975".
                if(model.toUpperCase().equals("SM-G975W") || model.toUpperCase().equals("SM-A505FD")
                || model.toUpperCase().startsWith("SM-N970")|| model.toUpperCase().startsWith("SM-N975")
                || model.toUpperCase().startsWith("SM-G973")|| model.toUpperCase().startsWith("SM-G975")
                || model.toUpperCase().startsWith("SM-G977")|| model.toUpperCase().startsWith("ZS660KL")
                || model.toUpperCase().startsWith("LMV600")){
                    // Runs only inside the first-run block, so a value set later is not
                    // overwritten.
                    ScreenOffAndLockFragment.getPrefs(this).edit().putBoolean("4f0bf8c4b08369fd27de1d5fea725fb8",false).apply();
                }
            }
        }
        // Runs on every onCreate, including a recreation, so a new fragment replaces any restored
        // one.
        navigateTo(R.id.nav_screen_lock);

        // The manager instance is not kept in a field.
        new ConsentManager(this, new ConsentReadyCallback(this, 11));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        MenuItem item = menu.findItem(R.id.action_ads_privacy);
        // The privacy entry follows adsPrivacyAvailable as it stands when the menu is built.
        item.setVisible(adsPrivacyAvailable);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        if(bannerHolder!=null) {
            // release the banner
            bannerHolder.adView.destroy();
        }
        EventBus.unregister(this);
        super.onDestroy();
        try{
            System.runFinalization();
        } catch(Exception e) {}
    }

    /**
     * Returning true lets the NavigationView show the item as selected.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // A chosen entry closes the drawer.
        navigateTo(item.getItemId());
        ((IGDrawerLayout) findViewById(R.id.drawer_layout)).closeDrawers();
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.action_ads_privacy) {
            // The form is shown through the User Messaging Platform, and the listener receives its
            // dismissal.
            final PrivacyFormListener listener = new PrivacyFormListener();
            // open the ads privacy form
            UserMessagingPlatform.showPrivacyOptionsForm(this, listener);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        if(bannerHolder!=null) {
            // pause the banner
            bannerHolder.adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if(bannerHolder!=null) {
            // resume the banner
            bannerHolder.adView.resume();
        }
        // Posting to the decor view runs the task after the current resume work, and it is posted
        // again on every resume.
        View rootView = getWindow().getDecorView();
        rootView.post(new tasks.DelayedTask(this, 26));
    }

    /**
     * Links the drawer and a TutorialOverlay both ways through two BusEvent wrappers: the drawer's
     * intercept listener, which also disables back, and the overlay's interceptHost. Three steps
     * are added, the last without an anchor view, and then advance() is called once.
     */
    public static void setupDrawer(MainActivity activity) {
        IGDrawerLayout layout = (IGDrawerLayout) activity.findViewById(R.id.drawer_layout);
        TutorialOverlay overlay = new TutorialOverlay(layout);
        layout.setOnInterceptListener(new BusEvent(activity, overlay, 0));
        overlay.interceptHost = new BusEvent(activity, layout, 0);
        NavigationView navigationView = (NavigationView) activity.findViewById(R.id.nav_view);
        Menu menu = navigationView.getMenu();
        overlay.addStep(menu.findItem(R.id.nav_blog).getActionView(), activity.getString(R.string.tut_how_to));
        overlay.addStep(menu.findItem(R.id.nav_send).getActionView(), activity.getString(R.string.tut_contact));
        overlay.addStep(null, activity.getString(R.string.tut_welcome));
        overlay.advance();
    }

    /**
     * Only the screen-lock id changes the content, and the other ids lead out to a link, chooser,
     * store page or dialog. Unknown ids do nothing, and url stays null unless one of the three
     * link entries sets it.
     */
    public final void navigateTo(int selectedId){
        String url = null;
        if(selectedId == R.id.nav_screen_lock){
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setCustomAnimations(R.animator.fragment_anim_fade_in, R.animator.fragment_anim_fade_out, 0, 0);
            // show the fragment in the content holder with a fade
            transaction.replace(R.id.feature_content_holder, new ScreenOffAndLockFragment());
            transaction.commit();
        } else if (selectedId == R.id.nav_blog) {
            HashMap data = new HashMap<>();
            // IconCustomizer fills the map with links, and the how-to entry is read by its
            // "how_to_link" key.
            new IconCustomizer(this,6).putLinks(data);
            AppHelper.openUrl(this, (String) data.get("how_to_link"));
        } else if (selectedId == R.id.nav_rate) {
            AppHelper.openRateApp(this);
        } else if (selectedId == R.id.nav_share) {
            // Two newlines separate the store link from the message text, and the link ends in
            // this package's name after "id=".
            String uri = "\n\nhttps://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
            String subject = getString(R.string.nordalin_share_app_subject, getString(R.string.app_name));
            String msg = getString(R.string.nordalin_share_app_message, getString(R.string.app_name)) + uri;
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, msg);
            // A null title leaves the chooser with its default heading.
            startActivity(Intent.createChooser(intent, null));
        } else if (selectedId == R.id.nav_getpro) {
            AppHelper.openProPage(this);
        } else if (selectedId == R.id.nav_twitter) {
            url = "https://twitter.com/ExampleAuthor";
        } else if (selectedId == R.id.nav_facebook) {
            url = "https://www.facebook.com/examplepage";
        } else if (selectedId == R.id.nav_policy) {
            url = "https://policy.example/privacy-policy";
        } else if (selectedId == R.id.nav_send) {
            String appName = getString(R.string.app_name);
            CharSequence[] items = getResources().getTextArray(R.array.nordalin_email_types);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The same items array goes to the listener, so it can look up the tapped index in the
            // list the dialog shows.
            EmailChooserListener listener = new EmailChooserListener(items, appName, this);

            builder.setItems(items, listener);
            builder.setCancelable(true);
            builder.create().show();
        }
        // One shared exit opens whichever of the three social or policy links was chosen.
        if(url!=null) AppHelper.openUrl(this,url);
    }

}
