/*
 * Turns a lock request into the right lock screen. Callers either use launch, which parks an
 * AnimState in ObjectHolder under a fixed key and starts this activity, or start it through
 * createIntent with a Job.SMART_LOCK or Job.ADMIN_LOCK action. onCreate reads that state back or
 * builds a default one, marks it reversed for the smart-lock action, and fills in either a soft
 * animation scene or a numeric stage from the saved animation setting. onStart hands the state to
 * launchLock, which checks the needed permission, republishes the state, alerts LockRegistry
 * listeners and starts the lock screen.
 */
package com.nordalin.android.app.screenlockapp.screenoffandlock.corejob;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.nordalin.android.app.screenlockapp.commons.receiver.IGDeviceAdminReceiver;
import com.nordalin.android.app.screenlockapp.screenoffandlock.services.ScreenOffAndLockService;
import com.nordalin.android.libs.global.IGAppPermission;
import com.nordalin.android.screenlock.R;

import screenoff.lock.LockListenerTask;
import util.ObjectHolder;
import screenoff.lock.LockRegistry;
import screenoff.lock.LockListener;

import util.AppHelper;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Vector;

import util.DensityUtil;

import org.json.JSONException;

import helpers.ServiceHelper;

import app.settings.ScreenOffAndLockFragment;

import dialogs.DialogRequest;

import screenoff.lock.AdminLockAction;
import screenoff.lock.AnimConfig;
import screenoff.lock.AnimState;
import screenoff.lock.Scene;
import screenoff.lock.SmartLockAction;

import animations.BounceFillEffect;
import animations.CircleSprite;
import animations.FadeSprite;
import animations.LinearGradientSprite;
import animations.ShuffleTileSprite;
import animations.SplitRevealEffect;
import animations.StripeSprite;
import animations.TriangleSprite;

public final class SoftScreenLock$Job
    extends Activity
{

    public SoftScreenLock$Job()
    {
    }

    /**
     * NO_HISTORY keeps this activity off the back stack once it hands over, and NEW_TASK lets a
     * non-activity context start it; the shortcut activities set the same flags by hand.
     */
    public static Intent createIntent(Context context)
    {
        Intent intent = new Intent(context, SoftScreenLock$Job.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        return intent;
    }

    public static void launch(Context context, AnimState task)
    {
        // onCreate reads the state back from this same key, so it has to be stored before the
        // activity starts.
        ObjectHolder.put(task, "eba0a90f51ce64f3c5bdf405b1af1653");
        context.startActivity(createIntent(context));
    }

    public final void launchLock(AnimState task, Class lockActivity)
    {
        onPostResume();
        // Only a looping state gets the service check and the permission checks: a reversed
        // (smart-lock) state needs the write-settings permission, any other needs device admin to
        // be active.
        if(task.loop)
        {
            if(!ServiceHelper.isServiceRunning(getApplicationContext()))
                ScreenOffAndLockService.start(getApplicationContext());
            if(task.reverse)
            {
                if(!IGAppPermission.hasPermission(getApplicationContext(), Manifest.permission.WRITE_SETTINGS))
                {
                    // On a missing permission the user gets an error dialog whose OK button runs
                    // SmartLockAction, the parked state is dropped from ObjectHolder, and no lock
                    // screen starts.
                    SmartLockAction smartLockAction = new SmartLockAction(this, this);
                    DialogRequest request = new DialogRequest(getApplicationContext(), getString(R.string.permission_error_title), DensityUtil.fromMarkup(getString(R.string.permission_error_write_settings)));
                    request.addButton(1, getString(android.R.string.ok), smartLockAction);
                    request.show();
                    ((Map) ObjectHolder.getInstance().data).remove("eba0a90f51ce64f3c5bdf405b1af1653");
                    return;
                }
            } else
            if(!IGDeviceAdminReceiver.isActive(getApplicationContext()))
            {
                // Same failure path for the device-admin case, with AdminLockAction behind the OK
                // button.
                AdminLockAction adminLockAction = new AdminLockAction(this, this);
                DialogRequest request = new DialogRequest(getApplicationContext(), getString(R.string.permission_error_title), DensityUtil.fromMarkup(getString(R.string.permission_error_bind_device_admin)));
                request.addButton(1, getString(android.R.string.ok), adminLockAction);
                request.show();
                ((Map) ObjectHolder.getInstance().data).remove("eba0a90f51ce64f3c5bdf405b1af1653");
                return;
            }
        }
        // Stored again so the lock activity started below finds the state under the key, including
        // a default state that onCreate built when nothing was parked.
        ObjectHolder.put(task, "eba0a90f51ce64f3c5bdf405b1af1653");
        // record the event and notify every registered listener
        synchronized(LockRegistry.class)
        {
            // Listeners are notified only if the registry already exists. Each callback is posted
            // to this thread's Handler, so it runs after the current call returns instead of
            // inside the lock on LockRegistry.
            if(LockRegistry.hasInstance())
            {
                LockRegistry.getInstance().keys.add("4f45d0846614641150ce1324787a8f34");
                for(LockListener callback : (Vector<LockListener>) LockRegistry.getInstance().listeners)
                    new Handler().post(new LockListenerTask(callback, 0));
            }
        }
        Intent intent = new Intent(this, lockActivity);
        // PREVIOUS_IS_TOP treats this finishing activity as no longer on top when the intent is
        // delivered; the finish right after leaves only the lock screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Class.cast returns null when nothing was stored under the key, and the next check
        // replaces that with a default state.
        AnimState state = lockState = AnimState.class.cast(((Map) ObjectHolder.getInstance().data).get("eba0a90f51ce64f3c5bdf405b1af1653"));
        Scene scene = null;
        if(state == null)
            lockState = new AnimState(null, true, false);
        String action = getIntent().getAction();
        if(action != null)
        {
            // Any action other than Job.SMART_LOCK, Job.ADMIN_LOCK included, clears reverse; an
            // intent without an action keeps reverse as stored and logs no event.
            lockState.reverse = "Job.SMART_LOCK".equals(action);
            AppHelper.logEvent(this, "locking_via_wsn");
        }
        SharedPreferences prefs = ScreenOffAndLockFragment.getPrefs(getApplicationContext());
        AnimConfig config;
        try
        {
            // If AnimConfig cannot parse the stored string it throws JSONException, and the entry
            // at index 6 of AppHelper.getAnimConfigs() is used instead.
            config = new AnimConfig(prefs.getString("f6a7ed98fc4e61812dbb5a83c81f7935", ""));
        }
        catch(JSONException e)
        {
            config = (AnimConfig)AppHelper.getAnimConfigs().get(6);
        }
        // "None" ignores the chosen animation: a FadeSprite with startTime 150 goes straight to
        // LockSoft, and the method returns before any scene or stage comes from the config.
        if(config.keyName.equals("None"))
        {
            Scene fadeScene = new FadeSprite();
            fadeScene.startTime = 150L;
            lockState.scene = fadeScene;
            launchLock(lockState, SoftScreenLock$LockSoft.class);
            return;
        }
        if(config.keyName.equals("Random"))
        {
            Random random = new Random();
            List configs = AppHelper.getAnimConfigs();
            // The index is drawn from 2 to size-1, so the first two entries are never picked; with
            // 11 configs, nextInt(9) yields 0 to 8 and the index 2 to 10.
            config = (AnimConfig)configs.get(random.nextInt(configs.size() - 2) + 2);
        }
        // Soft configs map keyName to a Scene through sceneFor and take the start time from
        // preferences, 1000 when unset; other configs carry the stage number itself as keyName.
        if(config.softAnim)
        {
            scene = sceneFor(config.keyName);
            scene.startTime = prefs.getLong("de1f6a277d923b1300b8ca5a33b18555", 1000L);
            lockState.scene = scene;
        } else
        {
            lockState.stage = Integer.parseInt(config.keyName);
        }
    }

    /**
     * The soft scene of a key name (FadeOut ... AIStamp, as AnimConfig and the older version's
     * settings store it), or null for any other name.
     */
    public static Scene sceneFor(String name)
    {
        Scene scene = null;
        if(name.equals("FadeOut"))
            scene = new FadeSprite();
        else
        if(name.equals("CloseNow"))
            scene = new LinearGradientSprite(0);
        else
        if(name.equals("Dream"))
            scene = new LinearGradientSprite(1);
        else
        if(name.equals("TVStyle"))
            scene = new SplitRevealEffect();
        else
        if(name.equals("ArrowBox"))
            scene = new TriangleSprite();
        else
        if(name.equals("Shorter"))
            scene = new BounceFillEffect();
        else
        if(name.equals("CircleSignal"))
            scene = new CircleSprite();
        else
        if(name.equals("LinesCrossed"))
            scene = new StripeSprite();
        else
        if(name.equals("AIStamp"))
            scene = new ShuffleTileSprite();
        return scene;
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        AnimState task = lockState;
        Class lockActivity;
        // A nonzero stage, set only from a non-soft config, goes to LockSys with the overlay off;
        // stage 0 goes to LockSoft with the overlay on.
        if(task.stage != 0)
            lockActivity = SoftScreenLock$LockSys.class;
        else
            lockActivity = SoftScreenLock$LockSoft.class;
        launchLock(task, lockActivity);
    }

    /**
     * Built in onCreate and consumed in onStart; it lives only as long as this activity instance.
     */
    public AnimState lockState;
}
