/*
 * start() parks a SettingsPanelFragment in the ObjectHolder under a fixed key and launches this
 * page in a new task, and onStart later takes the panel back out and shows it. onCreate separately
 * takes a DestroyCallback from the holder under another key, builds the toolbar with an up arrow
 * and starts the consent flow. Bus events other than close go to the panel. Both back and up ask
 * the panel through handleBack before finishing.
 */
package com.nordalin.android.app.screenlockapp.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.AdManager;
import app.ui.ConsentManager;
import app.ui.DestroyCallback;
import app.ui.ConsentReadyCallback;
import util.AppState;
import util.ObjectHolder;
import events.EventBus;
import events.EventSubscriber;
import events.BusEvent;
import helpers.ToolbarHelper;
import app.ralvafen.panels.SettingsPanelFragment;

import com.nordalin.android.screenlock.R;

import java.util.Map;

/**
 * Settings page that shows the SettingsPanelFragment handed over by start() through the shared
 * ObjectHolder, and finishes on a close event.
 */
public final class DetailsActivity extends AppCompatActivity implements EventSubscriber {

    public static final int DEFAULT_CODE = 0;
    public ToolbarHelper toolbarHelper;
    public SettingsPanelFragment settingsFragment;
    /**
     * Taken from the holder in onCreate. onDestroy calls its onDestroy unless a close event has
     * already cleared it.
     */
    public DestroyCallback contentFragment;
    /**
     * No method here assigns it, and while it is null the pause, resume and destroy steps skip the
     * banner.
     */
    public AdManager bannerHolder = null;

    /**
     * A close event clears contentFragment first, so the onDestroy that follows finish() does not
     * call it. Other events that arrive before onStart has a panel are dropped.
     */
    @Override
    public final void onEvent(BusEvent event) {
        if (event.key.equals(AppState.CLOSE_EVENT.key)) {
            contentFragment = null;
            finish();
        } else if(settingsFragment != null){
            settingsFragment.onEvent(event);
        }
    }

    /**
     * Back goes through onSupportNavigateUp, so the panel's handleBack decides, and when it
     * returns false the page stays open. This needs settingsFragment set, which onStart does.
     */
    @Override
    public final void onBackPressed() {
        onSupportNavigateUp();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the page hears bus events for its whole
        // lifetime.
        EventBus.register(this);
        // take the content handed over to this activity out of the shared holder
        contentFragment = DestroyCallback.class.cast(((Map) ObjectHolder.getInstance().data).get("c6b3f620a7e346dbd054d14e4aa45921"));
        ((Map) ObjectHolder.getInstance().data).remove("c6b3f620a7e346dbd054d14e4aa45921");

        setContentView(R.layout.base_activity_details);

        toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.toolbar.setTitle("Settings page.");
        setSupportActionBar(toolbarHelper.toolbar);
        // The up arrow calls onSupportNavigateUp, the same path the back key takes.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        new ConsentManager(this, new ConsentReadyCallback(this, 15));
    }
    @Override
    public final void onDestroy() {
        if(bannerHolder!=null) {
            // release the banner
            bannerHolder.adView.destroy();
        }
        if(contentFragment!=null){
            // Exceptions from the callback are swallowed so that unregistering and super.onDestroy
            // still run.
            try{
                contentFragment.onDestroy();
            } catch(Exception e){}
        }
        EventBus.unregister(this);
        super.onDestroy();
        try{
            System.runFinalization();
        } catch(Exception e){}
    }

    @Override
    public final void onPause() {
        if(bannerHolder!=null) {
            // pause the banner
            bannerHolder.adView.pause();
        }
        super.onPause();
        // Sets the animation pair for the transition that takes this page away.
        overridePendingTransition(R.anim.activity_enter_from_left_animation, R.anim.activity_exit_to_right_animation);
    }

    @Override
    public final void onResume() {
        super.onResume();
        overridePendingTransition(R.anim.activity_enter_from_right_animation, R.anim.activity_exit_to_left_animation);
        if(bannerHolder!=null) {
            // resume the banner
            bannerHolder.adView.resume();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Only a null panel reads the holder, and removing the entry means the panel handed over
        // by start() is consumed once.
        if(settingsFragment==null){
            settingsFragment = SettingsPanelFragment.class.cast(((Map) ObjectHolder.getInstance().data).get("2247463a60899794f2edc84b7734b48b"));
            ((Map) ObjectHolder.getInstance().data).remove("2247463a60899794f2edc84b7734b48b");
        }
        // A page recreated after a rotation or a process restore finds its panel where the
        // fragment manager restored it, the holder's entry being gone.
        if(settingsFragment==null){
            settingsFragment = (SettingsPanelFragment) getSupportFragmentManager().findFragmentById(R.id.feature_content_holder);
        }
        // Runs on every start, so returning to the page replaces the content holder with the same
        // panel again.
        showFragment(settingsFragment);
    }
    @Override
    public final boolean onSupportNavigateUp() {
        if(settingsFragment.handleBack(this)){
            finish();
            return true;
        } else {
            return false;
        }
    }
    /**
     * Replacing removes whatever fragment the holder shows. The two zeros mean no animation when
     * popping, and commit() applies the change asynchronously.
     */
    public final void showFragment(SettingsPanelFragment fragment) {
        settingsFragment = fragment;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setCustomAnimations(R.animator.fragment_anim_fade_in, R.animator.fragment_anim_fade_out, 0, 0);

        // show the fragment in the content holder with a fade
        transaction.replace(R.id.feature_content_holder, settingsFragment, null);
        transaction.commit();
    }

    /**
     * Stores the panel under the key onStart reads. NEW_TASK lets a non-activity context start the
     * page, and setFlags replaces any earlier flags on the intent.
     */
    public static void start(Context context, SettingsPanelFragment content){
        ObjectHolder.put(content, "2247463a60899794f2edc84b7734b48b");
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }
}
