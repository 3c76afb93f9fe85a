/*
 * Plays the chosen lock animation as the activity's exit transition and then locks the device
 * through DevicePolicyManager.lockNow. onCreate loads the layout, registers a screen on/off
 * receiver unless previewing, and checks the device admin, redirecting to MainActivity when it is
 * inactive. For a real or preview run it resolves the exit animation, derives its scaled duration,
 * and may play a start sound and bump a usage counter. onResume starts the exit transition and
 * posts a SysResumeRunnable once it should be over. prepareLock and lockScreen follow the same
 * timer-then-lock sequence guarded by the volatile locked flag.
 */
package com.nordalin.android.screenlock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;

import com.nordalin.android.app.screenlockapp.base.MainActivity;
import com.nordalin.android.app.screenlockapp.commons.receiver.IGDeviceAdminReceiver;
import com.nordalin.android.screenlock.utils.SoundPlayer;
import com.nordalin.android.screenlock.utils.device.ScreenStateReceiver;

import java.util.Timer;
import java.util.TimerTask;

import util.DensityUtil;

public class ScreenLockSys extends Activity {
    protected Handler handler;
    private SharedPreferences prefs;
    private DevicePolicyManager devicePolicyManager;
    private ScreenStateReceiver screenReceiver;
    /**
     * Saved for onResume, which must pick the same branch onCreate took.
     */
    private boolean adminActive;
    /**
     * Overwritten by loadTransitionDuration in onCreate on every path where onResume reads it.
     */
    private long transitionDuration = 500;
    private TimerTask lockTimer;
    private Timer timer;

    boolean animationPreview;
    /**
     * Zero means no exit animation; both overridePendingTransition and loadTransitionDuration
     * accept that.
     */
    protected int exitAnimation;

    volatile boolean locked;

    @SuppressLint({ "InlinedApi", "NewApi" })
    private void loadTransitionDuration(int id){
        if(id == 0) {
            transitionDuration = 0;
        }else {
            transitionDuration = AnimationUtils.loadAnimation(this, id).computeDurationHint();
            float scale;
            try {
                // Settings.Global holds this value from API 17; older releases keep it in
                // Settings.System.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    scale = Settings.Global.getFloat(getContentResolver(), Settings.Global.TRANSITION_ANIMATION_SCALE);
                } else {
                    //noinspection deprecation
                    scale = Settings.System.getFloat(getContentResolver(), Settings.System.TRANSITION_ANIMATION_SCALE);
                }
            } catch (Settings.SettingNotFoundException e) {
                scale = 1;
            }
            // The compound assignment casts the float product back to long, truncating: 333 ms at
            // scale 1.5 becomes 499, not 500.
            transitionDuration *= scale;
        }
    }

    private void scheduleLock(long delay){
        // Runs on the main looper, where handler was created in onCreate.
        handler.postDelayed(new SysLockRunnable(this), delay);
    }

    @SuppressWarnings("UnusedDeclaration")
    protected void vibrateOnLock(){
        boolean vibrate = prefs.getBoolean("vibrateOnLock", false);
        // Non-numeric text throws NumberFormatException here, whether or not vibration is on.
        long strength = Long.valueOf(prefs.getString("vibrateStrengthOnLock", "50"));
        if (vibrate) DensityUtil.vibrate(this, strength);
    }

    protected void prepareLock(){
        // A preview only shows the animation; it never dims or locks.
        if (animationPreview){
            finish();
            return;
        }
        if (!locked) {
            // Show over the keyguard with the screen dimmed, then lock after a short delay
            Window window = this.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
            lp.screenBrightness = 0;
            window.setAttributes(lp);

            lockTimer = new SysDimTask(this);

            timer = new Timer();
            // The task runs on the Timer's background thread after 1250 ms.
            timer.schedule(lockTimer, 1250);
        }
    }

    protected void close(){
        this.finish();
    }
    /**
     * The synchronized check makes every call after the first a no-op, so a timer and a screen
     * event cannot lock twice.
     */
    protected synchronized void lockScreen(){
        if (!locked) {
            locked = true;
            // No timer yet when the screen went off before the animation ended.
            if (lockTimer != null)
                lockTimer.cancel();
            // Ends the timer's thread as well; it has nothing else to run.
            if (timer != null)
                timer.cancel();
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(101219791);

            devicePolicyManager.lockNow();

            // Mutually exclusive with the start-of-animation sound in onCreate, so one lock plays
            // at most one sound.
            if (!animationPreview && prefs.getBoolean("lockSoundEnabled", false) && !prefs.getBoolean("onAnimationStart", false)) {
                String soundPath = prefs.getString("lockSound", "");
                if (!soundPath.equals("")) {
                    new SoundPlayer(this, Uri.parse(soundPath));
                }
            }
            scheduleLock(500);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handler = new Handler();

        animationPreview = getIntent().getBooleanExtra("com.nordalin.android.screenlock.ANIMATION_PREVIEW", false);

        // Uses a fixed layout; the animation itself plays only as the window's exit transition set
        // in onResume.
        setContentView(R.layout.screen_lock_new);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);

        // Preview skips the receiver, and onDestroy skips unregistering it on the same condition.
        if (!animationPreview) {
            screenReceiver = new ScreenStateReceiver();
            screenReceiver.setListener(new SysScreenListener(this));
            registerReceiver(screenReceiver, filter);
        }

        if (devicePolicyManager == null){
            devicePolicyManager = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
        }
        ComponentName name = new ComponentName(this, IGDeviceAdminReceiver.class);
        adminActive = devicePolicyManager.isAdminActive(name);
        // lockNow needs an active admin, so a real lock without one goes to MainActivity instead.
        if (!adminActive && !animationPreview){
            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mainIntent);
            this.finish();
        }else {
            prefs = PreferenceManager.getDefaultSharedPreferences(this);

            // onResume passes this animation resource id as the exit animation.
            exitAnimation = AnimationPicker.getAnimationResource(this,
                    prefs.getString("selectSysAnimation", "0"));
            loadTransitionDuration(exitAnimation);
            if (!animationPreview) {

                if (prefs.getBoolean("lockSoundEnabled", false)  && prefs.getBoolean("onAnimationStart", false)) {
                    String soundPath = prefs.getString("lockSound", "");
                    if (!soundPath.equals("")) {
                        new SoundPlayer(this, Uri.parse(soundPath));
                    }
                }
                // Incremented once per non-preview launch and written synchronously with commit.
                int usedCount = prefs.getInt("com.nordalin.android.screenlock.USED_COUNT", 0);
                usedCount++;
                prefs.edit().putInt("com.nordalin.android.screenlock.USED_COUNT", usedCount).commit();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (!animationPreview) {
            unregisterReceiver(screenReceiver);
        }
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        super.onPause();
        this.overridePendingTransition(0,0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Matches the redirect branch in onCreate: no exit animation when the activity is only
        // handing over to MainActivity.
        if (!adminActive && !animationPreview) {
            this.overridePendingTransition(0, 0);
        } else {
            this.overridePendingTransition(0, exitAnimation);
            // Waits for the scaled exit animation plus 250 ms, for example a 500 ms hint at scale
            // 1 gives 750 ms.
            handler.postDelayed(new SysResumeRunnable(this), transitionDuration + 250);
        }
    }
}
