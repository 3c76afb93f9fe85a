/*
 * Runs a lock animation in an AnimationView and then locks the device through
 * DevicePolicyManager.lockNow. onCreate reads the preview extra, registers a screen on/off
 * receiver unless previewing, and sends the user to MainActivity instead when the device admin is
 * not active. prepareLock shows the window over the keyguard at zero brightness and schedules a
 * SoftDimTask on a Timer. lockScreen, guarded by the locked flag, cancels that timer, locks the
 * device, may play a sound and posts a SoftLockRunnable. In preview mode no receiver, sound or
 * usage count is used, and prepareLock just finishes.
 */
package com.nordalin.android.screenlock;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.nordalin.android.app.screenlockapp.base.MainActivity;
import com.nordalin.android.app.screenlockapp.commons.receiver.IGDeviceAdminReceiver;
import com.nordalin.android.screenlock.utils.SoundPlayer;
import com.nordalin.android.screenlock.utils.device.ScreenStateReceiver;

import java.util.Timer;
import java.util.TimerTask;

import util.DensityUtil;

public class ScreenLockSoft extends Activity {
    protected Handler handler;
    private SharedPreferences prefs;
    private DevicePolicyManager devicePolicyManager;
    private ScreenStateReceiver screenReceiver;

    private TimerTask lockTimer;
    private Timer timer;

    boolean animationPreview;

    /**
     * Set only inside the synchronized lockScreen but read by prepareLock without the lock, so
     * volatile makes the write visible across threads.
     */
    volatile boolean locked;

    @SuppressWarnings("UnusedDeclaration")
    protected void vibrateOnLock(){
        boolean vibrate = prefs.getBoolean("vibrateOnLock", false);
        // Stored as text, so a non-numeric value makes Long.valueOf throw NumberFormatException,
        // even when vibration is off.
        long strength = Long.valueOf(prefs.getString("vibrateStrengthOnLock", "50"));
        if (vibrate) DensityUtil.vibrate(this, strength);
    }

    private void scheduleLock(long delay){
        // The handler is created in onCreate on the main thread, so the runnable runs on the main
        // looper after delay milliseconds.
        handler.postDelayed(new SoftLockRunnable(this), delay);
    }

    protected void prepareLock(){
        // A preview never locks the device; ending the animation simply closes the activity.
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

            lockTimer = new SoftDimTask(this);

            timer = new Timer();
            // TimerTask runs on the Timer's own background thread after 1250 ms, not on the UI
            // thread.
            timer.schedule(lockTimer, 1250);
        }
    }

    protected void close(){
        this.finish();
    }
    /**
     * Synchronized together with the locked check, so only the first call, from any thread, locks;
     * locked is never reset here, so an instance locks at most once.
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

            // Plays only when the sound is not set to start with the animation; onCreate covers
            // that case, so the two checks never both play. An empty path means no sound.
            if (!animationPreview && prefs.getBoolean("lockSoundEnabled", false)  && !prefs.getBoolean("onAnimationStart", false)) {
                String soundPath = prefs.getString("lockSound", "");
                if (!soundPath.equals("")) {
                    new SoundPlayer(this, Uri.parse(soundPath));
                }
            }
            // SoftLockRunnable follows 500 ms after lockNow.
            scheduleLock(500);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handler = new Handler();

        // Absent extra means a real lock, not a preview.
        animationPreview = getIntent().getBooleanExtra("com.nordalin.android.screenlock.ANIMATION_PREVIEW", false);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);

        // onDestroy tests the same flag, so it only unregisters a receiver that was registered.
        if (!animationPreview){
            screenReceiver = new ScreenStateReceiver();
            screenReceiver.setListener(new SoftScreenListener(this));
            registerReceiver(screenReceiver, filter);
        }

        AnimationView animationView = new AnimationView(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        animationView.setLayoutParams(params);

        setContentView(animationView);

        if (devicePolicyManager == null){
            devicePolicyManager = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
        }
        ComponentName name = new ComponentName(this, IGDeviceAdminReceiver.class);
        // lockNow needs an active admin, so without one a real lock hands over to MainActivity; a
        // preview runs anyway.
        if (!devicePolicyManager.isAdminActive(name) && !animationPreview){
            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mainIntent);
            this.finish();
        }else {
            // prefs is assigned only on this branch.
            prefs = PreferenceManager.getDefaultSharedPreferences(this);

            animationView.setCallback(new SoftAnimationCallback(this));

            if (!animationPreview){

                if (prefs.getBoolean("lockSoundEnabled", false)  && prefs.getBoolean("onAnimationStart", false)) {
                    String soundPath = prefs.getString("lockSound", "");
                    if (!soundPath.equals("")) {
                        new SoundPlayer(this, Uri.parse(soundPath));
                    }
                }
                // Counts each non-preview launch; commit writes synchronously before the animation
                // is chosen.
                int usedCount = prefs.getInt("com.nordalin.android.screenlock.USED_COUNT", 0);
                usedCount++;
                prefs.edit().putInt("com.nordalin.android.screenlock.USED_COUNT", usedCount).commit();
            }

            // Falls back to animation "0" when none has been chosen.
            animationView.setAnimation(prefs.getString("selectSysAnimation", "0"));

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
        // Zero resources turn off the window transition in both directions.
        this.overridePendingTransition(0,0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.overridePendingTransition(0,0);
    }
}
