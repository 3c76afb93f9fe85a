/*
 * Blanks the display for a screen-off request and then either shows a dark clock overlay or locks
 * the device through the accessibility service, with subclasses supplying isOverlayEnabled.
 * onCreate takes the AnimState handed over through the ObjectHolder map, or rebuilds it from a
 * saved Bundle, and finishes at once if there is none. When state.loop is set it also joins the
 * ScreenReceiver listener list and the EventBus and creates a dim wake lock. onResume, when there
 * is no scene, zeroes the system screen timeout, hides the system bars and posts LockTask code 0
 * once the entry animation has had time to play. onDestroy undoes that shared state: it writes the
 * saved timeout back, unregisters everything, releases the wake lock and notifies LockRegistry
 * listeners.
 */
package screenoff.lock;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.nordalin.android.app.screenlockapp.commons.receiver.IGDeviceAdminReceiver;
import com.nordalin.android.app.screenlockapp.screenoffandlock.corejob.SoftScreenLock$Job;
import com.nordalin.android.libs.global.IGAppPermission;
import com.nordalin.android.screenlock.R;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.clockwidget.ClockView;
import util.ObjectHolder;
import events.EventBus;
import events.EventSubscriber;
import events.BusEvent;
import app.fingerprint.FingerprintCallback;
import app.logging.Logger;
import app.logging.core.LogController;
import app.logging.core.LoggerCore;
import app.logging.core.WriteLogTask;
import app.measurement.events.CountdownTask;
import app.sensors.BrightnessController;
import app.sensors.SensorListener;
import app.settings.ScreenOffAndLockFragment;
import helpers.ServiceHelper;
import helpers.ToolbarHelper;
import app.ui.click.ClickListener;
import util.DensityUtil;
import animations.FadeSprite;
import screen.ScreenListener;
import screen.ScreenReceiver;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public abstract class LockOverlayActivity extends Activity implements LockCallback, ScreenListener, EventSubscriber, View.OnSystemUiVisibilityChangeListener, SensorListener {
    /**
     * True only when onCreate rebuilt state from a saved Bundle; startScreenLock and
     * disableScreenTimeout then skip their EventBus posts, so a recreated activity does not
     * announce the same step twice.
     */
    public boolean restored = false;
    /**
     * Points to this activity from onCreate until onDestroy clears it, and serves as the context
     * for preference reads.
     */
    public LockOverlayActivity self;
    public AnimState state;
    public Handler handler;
    public FrameLayout rootLayout;
    public FrameLayout.LayoutParams rootParams;
    public Button dismissButton;
    public LockSurfaceView overlayView;
    public boolean lockShown;
    /**
     * Created in onCreate only for looping states with WAKE_LOCK granted, and not reference
     * counted. Each later acquire therefore just replaces the timeout, such as 300000 ms in
     * disableScreenTimeout or the lock timeout in showLockOverlay.
     */
    public PowerManager.WakeLock wakeLock;
    /**
     * Stays 0 until showLockOverlay acquires the wake lock. It is then 2 when the timeout came
     * from state.lockTimeout and 1 when it came from the stored preference.
     */
    public byte wakeLockState = 0;
    public GestureDetector gestureDetector;
    /**
     * Started in startScreenLock with LockScreenHandle code 12; onDestroy unregisters its receiver
     * through its own application context.
     */
    public ToolbarHelper screenReceiver;
    public BrightnessController brightnessController;
    /**
     * Cancels the fingerprint authentication started in startScreenLock; onScreenOff and onDestroy
     * cancel it and set it to null.
     */
    public CancellationSignal cancelSignal;
    public boolean touchHeld = false;
    /**
     * timeoutChanged is true only when this instance itself wrote 0 to SCREEN_OFF_TIMEOUT, and it
     * alone decides whether onDestroy writes the saved value back.
     */
    public boolean keepScreenOn, timeoutChanged;
    /** Set by screen.ScreenReceiver once a home, recents or assistant key starts the unlock. */
    public boolean unlockStarted;

    /**
     * Switches to sticky-free immersive fullscreen and lets the window extend into short-edge
     * display cutouts. FLAG_NOT_TOUCH_MODAL passes touches outside the window on to windows behind
     * it. Registering this activity as the visibility listener lets onSystemUiVisibilityChange
     * hide the bars again whenever they come back.
     */
    public final void hideSystemUi() {
        final View root = getWindow().getDecorView();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        root.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE);

        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        getWindow().setAttributes(lp);

        root.setOnSystemUiVisibilityChangeListener(this);
    }

    @Override
    public final void onScreenOn() {
    }

    @Override
    public final void onScreenOff() {
        // Fingerprint listening stops as soon as the screen goes off, and LockTask code 4 follows
        // one second later.
        if (cancelSignal != null) {
            cancelSignal.cancel();
            cancelSignal = null;
        }
        handler.postDelayed(new LockTask(this, 4), 1000);
    }

    /**
     * On a restore, onCreate uses this to choose between a fresh FadeSprite scene and stage 0.
     */
    public abstract boolean isOverlayEnabled();

    /**
     * Does its work only when state.loop is set; otherwise it posts LockTask code 3 after 500 ms.
     * With reverse it may start fingerprint listening, starts the ToolbarHelper, and then shows
     * the overlay or locks at once. Without reverse, an active device admin gets LockTask code 1
     * after 350 ms. A NullPointerException is logged with the PVT aE prefix rather than thrown.
     */
    public final void startScreenLock() {
        try {
            if (state.loop) {
                if (state.reverse) {
                    // Fingerprint listening needs the preference (on by default), USE_FINGERPRINT,
                    // detected hardware and at least one enrolled print. It runs with no
                    // CryptoObject and flags 0, and FingerprintCallback holds the activity only
                    // through a weak reference.
                    if (ScreenOffAndLockFragment.getPrefs(self).getBoolean("4f0bf8c4b08369fd27de1d5fea725fb8", true) &&
                            IGAppPermission.hasPermission(getApplicationContext(), android.Manifest.permission.USE_FINGERPRINT)) {
                        final WeakReference<Context> context = new WeakReference<>(self);
                        final FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(context.get());
                        if (fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()) {
                            cancelSignal = new CancellationSignal();
                            fingerprintManager.authenticate(null, 0, cancelSignal, new FingerprintCallback(context), null);
                        }
                    }
                    screenReceiver = new ToolbarHelper(getApplicationContext());
                    screenReceiver.start(new LockScreenHandle(this, 12));
                    // These are the same clock-type, date and system-info preferences that
                    // showLockOverlay passes to the clock. With nothing stored, the defaults of 1
                    // and true always choose the overlay. Only when all three are off and no lock
                    // timeout is set does it skip the clock, release the wake lock and lock
                    // directly.
                    if (ScreenOffAndLockFragment.getPrefs(self).getInt("18d15d00e816c05612c9e7db4911e187", 1) != 0 ||
                            ScreenOffAndLockFragment.getPrefs(self).getBoolean("c877d7cfe25fcc93ab209308aac84b60", true) ||
                            ScreenOffAndLockFragment.getPrefs(self).getBoolean("28ffed9f6ee3825fb02660c098ceecf2", false) ||
                            state.lockTimeout > 0) {
                        showLockOverlay();
                        lockShown = true;
                    } else {
                        if (wakeLock != null && wakeLock.isHeld()) {
                            wakeLock.release();
                        }
                        LockUtils.lockScreen();
                    }
                } else if (IGDeviceAdminReceiver.isAdminActive(getApplicationContext()))
                    handler.postDelayed(new LockTask(this, 1), 350);
                if (!restored) EventBus.post(new BusEvent("3deea23aca4e1bfcfd4ba62c1404a2d2", null));
            } else
                handler.postDelayed(new LockTask(this, 3), 500);
        } catch (NullPointerException e) {
            Logger.getInstance().log((new Throwable("PVT aE: " + e.getMessage(), e)));
        }
    }

    @Override
    public final void onEvent(BusEvent e) {
        // On this event tag it posts a follow-up event and then closes the activity; any other tag
        // is ignored.
        if (((String) e.tag).equals("aae87dd5e9b8bcfddff6460b81d1bdef")) {
            EventBus.post(new BusEvent("28267c677f30513b8393af9135c3b232", null));
            finish();
        }
    }

    /**
     * Does nothing unless state.loop is set. Mode 0 hides the system bars. Mode 1 shows the window
     * over the keyguard at window brightness 0, the darkest level. Any other mode is ignored.
     */
    @SuppressWarnings("deprecation")
    public final void setupWindow(int mode) {
        try {
            if (!state.loop) return;
            switch (mode) {
                case 0:
                    hideSystemUi();
                    break;
                case 1:
                    Window window = getWindow();
                    final WindowManager.LayoutParams lp = window.getAttributes();
                    setShowWhenLocked(true);
                    lp.screenBrightness = 0f;
                    window.setAttributes(lp);
                    break;
            }
        } catch (NullPointerException e) {
            Logger.getInstance().log((new Throwable("PVT aSP: " + e.getMessage(), e)));
        }
    }

    /**
     * Works only for looping, reversed states with WRITE_SETTINGS, and holds the wake lock for up
     * to 300000 ms (five minutes) meanwhile. The bus post runs for any looping state that was not
     * restored.
     */
    public final void disableScreenTimeout() {
        try {
            if (state.loop) {
                if (state.reverse && IGAppPermission.hasPermission(getApplicationContext(), android.Manifest.permission.WRITE_SETTINGS)) {
                    if (wakeLock != null) wakeLock.acquire(300000);
                    final Context applicationContext = getApplicationContext();
                    // Remember the system screen timeout once, then drop it so the screen turns off
                    boolean timeoutSet;
                    // ServiceHelper.resolver doubles as a shared marker: non-null means a timeout
                    // is already saved and zeroed. A second instance therefore leaves savedTimeout
                    // alone and keeps timeoutChanged false, so only the first instance restores
                    // the value. An unset timeout is read as 120000 ms.
                    if (ServiceHelper.resolver == null) {
                        ServiceHelper.resolver = applicationContext.getContentResolver();
                        ServiceHelper.savedTimeout = Settings.System.getInt(ServiceHelper.resolver, Settings.System.SCREEN_OFF_TIMEOUT, 120000);
                        timeoutSet = Settings.System.putLong(ServiceHelper.resolver, Settings.System.SCREEN_OFF_TIMEOUT, 0L);
                    } else {
                        timeoutSet = false;
                    }
                    if (timeoutSet) timeoutChanged = true;
                }
                if (!restored) EventBus.post(new BusEvent("1365fd038194b6106c73f5095c26061e", null));
            }
        } catch (NullPointerException e) {
            Logger.getInstance().log((new Throwable("PVT aS: " + e.getMessage(), e)));
        }
    }

    /**
     * Replaces the animated surface with a black background and a vertical panel holding the
     * clock. It starts the brightness controller once, where supported, and fades the clock in
     * over 250 ms.
     */
    public final void showLockOverlay() {
        rootLayout.setBackgroundColor(Color.BLACK);
        rootLayout.removeView(overlayView);
        if (brightnessController == null && BrightnessController.Companion.isSupported(self)) {
            brightnessController = new BrightnessController(self, handler);
            brightnessController.listener = this;
            brightnessController.start();
        }
        final LinearLayout lockPanel = new LinearLayout(rootLayout.getContext());
        lockPanel.setOrientation(LinearLayout.VERTICAL);
        lockPanel.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        rootLayout.addView(lockPanel, rootParams);
        final AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(250);
        // The timeout is in seconds, and state.lockTimeout takes precedence over the stored
        // preference. For example, 30 gives a 30000 ms wake lock and a countdown ending 30 s from
        // now.
        long lockTimeout = state.lockTimeout > 0 ? state.lockTimeout : ScreenOffAndLockFragment.getPrefs(self).getLong("97f62b1b97a008c3643d49e2e70c48f9", 0);
        if (lockTimeout > 0) {
            wakeLock.acquire(lockTimeout * 1000);
            wakeLockState = state.lockTimeout > 0 ? (byte) 2 : (byte) 1;
        } else if (wakeLock != null) {
            while (wakeLock.isHeld()) wakeLock.release();
            if (!isFinishing() && LockUtils.lockScreen())
                return;
        }
        final ClockView clockView = new ClockView(lockPanel.getContext());
        // A zoom scale of 0 is passed when no zoom is stored.
        clockView.setClockType(ScreenOffAndLockFragment.getPrefs(self).getInt("18d15d00e816c05612c9e7db4911e187", 1));
        clockView.setShowDate(ScreenOffAndLockFragment.getPrefs(self).getBoolean("c877d7cfe25fcc93ab209308aac84b60", true));
        clockView.setShowSysInfo(ScreenOffAndLockFragment.getPrefs(self).getBoolean("28ffed9f6ee3825fb02660c098ceecf2", false));
        clockView.setZoomScale(ScreenOffAndLockFragment.getPrefs(self).getFloat("341a93dde1cf8804963e377c55dc54d6", 0));
        clockView.setPadding(0, 0, 0, 0);
        clockView.setAnimation(fadeIn);
        lockPanel.addView(clockView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        if (lockTimeout > 0) {
            // The dismiss button exists only with a timeout and uses ClickListener code 5.
            // CountdownTask code 2 receives the absolute end time and is posted to the handler
            // right away.
            dismissButton = new Button(lockPanel.getContext());
            dismissButton.setTextColor(Color.LTGRAY);
            dismissButton.setBackgroundColor(Color.TRANSPARENT);
            dismissButton.setOnClickListener(new ClickListener(this, 5));
            long e_time = lockTimeout * 1000 + System.currentTimeMillis();
            CountdownTask countdown = new CountdownTask(this, e_time, 2);
            // In portrait the button sits at the bottom centre. In landscape it sits at the bottom
            // end with a 16 dp end margin. Both orientations keep a 16 dp bottom margin.
            final FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : Gravity.BOTTOM | Gravity.END);
            flp.setMargins(0, 0, getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? DensityUtil.dpToPx(self, 16) : 0, DensityUtil.dpToPx(self, 16));
            rootLayout.addView(dismissButton, flp);
            handler.post(countdown);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 19799 is handled, and both outcomes finish the activity. On success a
        // local broadcast goes out. Otherwise a soft-lock job starts with a fresh FadeSprite scene
        // at time 0 and the same loop and reverse flags.
        if (requestCode == 19799) {
            if (resultCode == Activity.RESULT_OK) {
                final Intent dpm = new Intent("5d990675425e2934c6ff41414cb7071a");
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(dpm);
            } else {
                final FadeSprite sprite = new FadeSprite();
                sprite.startTime = 0L;
                SoftScreenLock$Job.launch(getApplicationContext(), new AnimState(sprite, state.loop, state.reverse));
            }
            finish();
        }
    }

    /**
     * Left empty so the back key cannot close the overlay.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = this;
        handler = new Handler(Looper.myLooper());
        // Only loop and reverse survive in the Bundle, so the scene or stage has to be rebuilt
        // here from isOverlayEnabled.
        if (savedInstanceState != null) {
            restored = true;
            state = new AnimState();
            state.loop = savedInstanceState.getBoolean("8e7176d77566b4770bbd63d585d45fc5");
            state.reverse = savedInstanceState.getBoolean("412901ab3878144d5d59056c8e24ecd2");
            if (isOverlayEnabled()) {
                final Scene scene = new FadeSprite();
                scene.startTime = 0L;
                state.scene = scene;
            } else
                state.stage = 0;
        } else {
            // On a fresh launch the state comes from the shared map and is removed at once so a
            // later launch cannot reuse it. A missing entry casts to null, and the check below
            // then finishes the activity.
            final AnimState stored = AnimState.class.cast(((Map) ObjectHolder.getInstance().data).get("eba0a90f51ce64f3c5bdf405b1af1653"));
            ((Map) ObjectHolder.getInstance().data).remove("eba0a90f51ce64f3c5bdf405b1af1653");
            state = stored;
        }
        if (state == null) {
            finish();
            return;
        }
        final Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setContentView(R.layout.screenoffandlock_aol_view);
        rootLayout = (FrameLayout) findViewById(R.id.aol_view);
        rootParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // The surface view exists only when there is a scene; onPostCreate links the two together,
        // and onDestroy removes this activity from its tasks.
        if (state.scene != null) {
            overlayView = new LockSurfaceView(this);
            overlayView.tasks.add(this);
            rootLayout.addView(overlayView, rootParams);
        }
        if (state.loop) {
            gestureDetector = new GestureDetector(this, new SwipeListener(this));
            final ScreenReceiver receiver = ScreenReceiver.getInstance(getApplicationContext());
            // Added under the receiver's own lock, matching the removal in onDestroy.
            synchronized (receiver) {
                ((List) receiver.payload).add(this);
            }
            EventBus.register(this);
            if (IGAppPermission.hasPermission(getApplicationContext(), android.Manifest.permission.WAKE_LOCK)) {
                wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "screenoffandlock:wake_lock");
                wakeLock.setReferenceCounted(false);
            }
            KeyguardManager kgm = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
            // If the keyguard is already up, the window goes immersive and is shown above the lock
            // screen.
            if (kgm != null && kgm.isKeyguardLocked()) {
                hideSystemUi();
                setShowWhenLocked(true);
            }
            // Adds one to a stored counter each time a looping state is created.
            ScreenOffAndLockFragment.getPrefs(self).edit().putLong("bbb9308872d8c2123bb61aaa57e5b311", ScreenOffAndLockFragment.getPrefs(self).getLong("bbb9308872d8c2123bb61aaa57e5b311", 0) + 1).apply();
        }
    }

    @Override
    public final void onDestroy() {
        if (state != null && state.loop) {
            final ScreenReceiver receiver = ScreenReceiver.getInstance(getApplicationContext());
            synchronized (receiver) {
                ((List) receiver.payload).remove(this);
            }
            if (timeoutChanged) {
                // Put back the system screen timeout saved before locking
                if (ServiceHelper.savedTimeout <= 1000L) {
                    ServiceHelper.savedTimeout = 120000L;
                }
                final ContentResolver resolver = ServiceHelper.resolver;
                if (resolver != null) {
                    Settings.System.putLong(resolver, Settings.System.SCREEN_OFF_TIMEOUT, ServiceHelper.savedTimeout);
                }
                ServiceHelper.resolver = null;
            }
        }
        if (cancelSignal != null) {
            cancelSignal.cancel();
            cancelSignal = null;
        }
        if (screenReceiver != null) {
            if (screenReceiver.receiver != null) {
                screenReceiver.context.getApplicationContext().unregisterReceiver(screenReceiver.receiver);
            }
            screenReceiver = null;
        }
        if (brightnessController != null) {
            brightnessController.stop();
            brightnessController = null;
        }
        if (wakeLock != null)
            while (wakeLock.isHeld()) wakeLock.release();
        wakeLock = null;
        EventBus.unregister(this);
        // Under the class lock, it drops this lock's key and posts LockListenerTask code 1 for
        // each registered listener. new Handler() posts to the looper of the thread running
        // onDestroy.
        synchronized (LockRegistry.class) {
            if (LockRegistry.hasInstance()) {
                LockRegistry.getInstance().keys.remove("4f45d0846614641150ce1324787a8f34");
                for (LockListener callback : (Vector<LockListener>) LockRegistry.getInstance().listeners) {
                    new Handler().post(new LockListenerTask(callback, 1));
                }
            }
        }
        // References are cleared so the destroyed activity keeps nothing alive. The later
        // NullPointerException guards in this class absorb calls that arrive after this point.
        self = null;
        state = null;
        gestureDetector = null;
        handler = null;
        if (overlayView != null) {
            overlayView.tasks.remove(this);
            overlayView = null;
        }
        ((Map) ObjectHolder.getInstance().data).remove("eba0a90f51ce64f3c5bdf405b1af1653");
        super.onDestroy();
        try {
            System.runFinalization();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Passing 0 for both animations makes the pause happen without a transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Links the scene and the surface view both ways. setWillNotDraw(false) makes the view's
        // own drawing run.
        Scene scene = state.scene;
        if (scene != null) {
            final LockSurfaceView wallpaperScrollView = overlayView;
            if (scene != null) {
                scene.view = wallpaperScrollView;
                wallpaperScrollView.scene = scene;
            }
            wallpaperScrollView.setWillNotDraw(false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // state.stage is the exit animation resource, and 0 means none.
        overridePendingTransition(0, state.stage);
        // The delay matches the stage animation's duration times the system transition scale. For
        // example, a 300 ms animation at scale 0.5 waits 150 ms. The float result is cut to a
        // long, and the scale falls back to 1 when unset.
        if (state.scene == null) {
            disableScreenTimeout();
            setupWindow(0);
            final LockTask task = new LockTask(this, 0);
            long lockDelay = 0;
            try {
                if (state.stage != 0) {
                    final Animation animation = AnimationUtils.loadAnimation(this, state.stage);
                    lockDelay = animation.computeDurationHint();
                    float scale;
                    try {
                        scale = android.provider.Settings.Global.getFloat(getContentResolver(), android.provider.Settings.Global.TRANSITION_ANIMATION_SCALE);
                    } catch (android.provider.Settings.SettingNotFoundException e) {
                        e.getMessage();
                        scale = 1;
                    }
                    lockDelay *= scale;
                }
            } catch (RuntimeException e) {
                final String message = "Anim resource ID: " + state.stage + "Message: " + e.getMessage();
                final LoggerCore core = Logger.getInstance().core;
                final long elapsed = System.currentTimeMillis() - core.startTime;
                final LogController controller = core.controller;
                controller.worker.submit(new WriteLogTask(controller, elapsed, message));
                e.printStackTrace();
                lockDelay = 700;
            }
            handler.postDelayed(task, lockDelay);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
        // Only these two flags are saved, and onCreate rebuilds the rest of the state from them.
        out.putBoolean("8e7176d77566b4770bbd63d585d45fc5", state.loop);
        out.putBoolean("412901ab3878144d5d59056c8e24ecd2", state.reverse);
    }

    @Override
    public final void onSystemUiVisibilityChange(final int i) {
        // Hides the bars again whenever they come back.
        if ((i & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
            hideSystemUi();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Every touch hides the bars again and goes to the swipe detector. Lifting the finger
        // restores full opacity on the overlay and the dismiss button and clears touchHeld. The
        // event is always consumed, and a NullPointerException, such as after onDestroy, is
        // ignored.
        try {
            hideSystemUi();
            gestureDetector.onTouchEvent(event);
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                if (!isFinishing()) {
                    rootLayout.setAlpha(1f);
                    if (dismissButton != null) dismissButton.setAlpha(1f);
                }
                touchHeld = false;
            }
        } catch (NullPointerException ignored) {
        }
        return true;
    }
}
