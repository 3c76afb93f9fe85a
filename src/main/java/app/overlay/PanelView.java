/*
 * Hosts one ImageView that shows the controller's icon at controller.size on each side, and feeds
 * every touch to a GestureDetector. Taps read the chosen lock from preferences and start
 * SoftScreenLock$Job. Drags move the window by rewriting the controller's layout params and
 * handing them to the window manager.
 */
package app.overlay;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nordalin.android.app.screenlockapp.screenoffandlock.corejob.SoftScreenLock$Job;
import com.nordalin.android.libs.global.IGAppPermission;

import app.settings.ScreenOffAndLockFragment;
import screenoff.lock.AnimState;

/**
 * The floating widget on screen: its icon locks the screen on a single or a double tap, with the
 * lock each is set to (0 the admin lock, 1 the smart lock), and moves with a drag when dragging is
 * on.
 */
public final class PanelView extends FrameLayout {
    public final FloatingPanelController controller;
    public final ImageView iconView;
    public final GestureDetector gestures;
    /**
     * Window position at the start of the current gesture, set in onDown; a drag adds its finger
     * offset to these values.
     */
    public int startX, startY;

    public PanelView(final FloatingPanelController controller, final Context context) {
        super(context);
        this.controller = controller;
        iconView = new ImageView(context);
        iconView.setImageDrawable(controller.icon);
        // Opacity comes from preferences with a default of 0.5; it is read only here, so a changed
        // value shows only on a newly built view.
        iconView.setAlpha(ScreenOffAndLockFragment.getPrefs(context).getFloat("0b1b75ab0f070741e790de3d6ea15b7a", 0.5F));
        addView(iconView, new LayoutParams(controller.size, controller.size));
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                startX = controller.layoutParams.x;
                startY = controller.layoutParams.y;
                // Returning true from onDown is what lets the detector go on to report taps,
                // double taps and scrolls for this gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The defaults are the panel's: the smart lock on a single tap when WRITE_SETTINGS
                // is granted, the admin lock otherwise; a double tap takes the other one.
                lock(ScreenOffAndLockFragment.getPrefs(getContext()).getInt("2ff4d4466bd3b56920a5ea0ee9a775be", smartLockAllowed() ? 1 : 0));
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                lock(ScreenOffAndLockFragment.getPrefs(getContext()).getInt("f6dab38a0b48db17edd588c53d44f52e", smartLockAllowed() ? 0 : 1));
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // e1 can be null when the detector did not see the down event; with no start point
                // there is no offset to apply.
                if (!controller.draggable || e1 == null) {
                    return false;
                }
                // Raw screen coordinates are used because the view itself moves during the drag;
                // for example, a start x of 100 and a finger 40 px to the right give x 140.
                controller.layoutParams.x = startX + (int) (e2.getRawX() - e1.getRawX());
                controller.layoutParams.y = startY + (int) (e2.getRawY() - e1.getRawY());
                // The new position takes effect on the attached window only through
                // updateViewLayout.
                controller.windowManager.updateViewLayout(PanelView.this, controller.layoutParams);
                return true;
            }
        });
    }

    public final boolean smartLockAllowed() {
        // Checked on every tap, so granting or revoking WRITE_SETTINGS changes the defaults
        // without rebuilding the view.
        return IGAppPermission.hasPermission(getContext().getApplicationContext(), android.Manifest.permission.WRITE_SETTINGS);
    }

    public final void lock(final int action) {
        // Only action 1 passes true as AnimState's third argument; any other value, 0 included,
        // passes false.
        SoftScreenLock$Job.launch(getContext(), new AnimState(null, true, action == 1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the detector, and its result decides whether the event is consumed.
        return gestures.onTouchEvent(event);
    }
}
