/*
 * Turns vertical swipes and flings on a LockOverlayActivity into one of two effects, chosen per
 * direction from preferences read at construction. Code 1 runs handleSwipeDown, which fades
 * rootLayout and finishes the activity. Code 2 runs handleSwipeUp, which fades dismissButton and
 * releases the wake lock, so the handler names describe the effect, not the finger direction.
 * Nothing happens until owner.lockShown is true, while owner.touchHeld is set, or when
 * owner.wakeLockState is -1. Touch-down and double tap re-hide the system UI.
 */
package screenoff.lock;

import android.content.res.Configuration;
import android.view.GestureDetector;
import android.view.MotionEvent;

import app.settings.ScreenOffAndLockFragment;
import util.DensityUtil;

public final class SwipeListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * screen usable height in pixels for swipe-up and swipe-down actions
     */
    public int maxSwipeDistance = 0;

    public final LockOverlayActivity owner;

    public final int swipeUpAction;
    public final int swipeDownAction;

    public SwipeListener(LockOverlayActivity owner) {
        super();
        this.owner = owner;

        // Defaults map swipe up to 1 (finish) and swipe down to 2 (wake-lock release); preference
        // changes reach only a newly built listener.
        swipeUpAction = ScreenOffAndLockFragment.getPrefs(owner.self).getInt("SmartlockInfoView.ActionSwipeUp", 1);
        swipeDownAction = ScreenOffAndLockFragment.getPrefs(owner.self).getInt("SmartlockInfoView.ActionSwipeDown", 2);
        int swipeTwoFingerUpAction = ScreenOffAndLockFragment.getPrefs(owner.self).getInt("SmartlockInfoView.ActionTwoFingerSwipeUp", 0);
        int swipeTwoFingerDownAction = ScreenOffAndLockFragment.getPrefs(owner.self).getInt("SmartlockInfoView.ActionTwoFingerSwipeDown", 0);

        boolean isPortrait = (owner.self.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
        int dWidth = DensityUtil.dpToPx(owner.self, owner.self.getResources().getConfiguration().screenWidthDp);
        int dHeight = DensityUtil.dpToPx(owner.self, owner.self.getResources().getConfiguration().screenHeightDp);

        // Uses the height, but in landscape uses the width whenever the height exceeds it; for
        // example, a portrait 1080x2340 px screen gives 2340.
        maxSwipeDistance = dHeight;
        if (!isPortrait && dHeight > dWidth) {
            maxSwipeDistance = dWidth;
        }
    }

    public void handleSwipeUp(MotionEvent e1, MotionEvent e2, float velocityY, boolean isOnFling) {
        if (owner.wakeLockState == -1) {
            return;
        }

        // Distance is the first pointer's vertical travel from gesture start, whichever way it
        // went.
        float diff = Math.abs(e1.getY(0) - e2.getY(0));


        if (isOnFling) {
            // fling

            float vel = Math.abs(velocityY);

            // Only flings faster than 7000 px/s act, and this path releases the wake lock without
            // changing wakeLockState.
            if (vel > 7000.0f) {
                if (owner.wakeLock != null && owner.wakeLock.isHeld()) {
                    owner.wakeLock.release();
                }
            }

        } else {
            // onscroll

            float distance = diff;
            // Alpha falls linearly to 0 over a third of maxSwipeDistance: with 2340 px, part is
            // 780, a 390 px drag gives alpha 0.5 and 780 px triggers the release.
            float part = maxSwipeDistance / 3.0f;

            float toP1 = 1.0f / part;
            float alpha = 1.0f - toP1 * distance;
            owner.dismissButton.setAlpha(alpha);


            if (distance >= part) {
                if (owner.wakeLock != null && owner.wakeLock.isHeld()) {
                    owner.wakeLock.release();
                    // State 0 is set only when a held lock was actually released.
                    owner.wakeLockState = 0;
                }

            }
        }
    }

    public void handleSwipeDown(MotionEvent e1, MotionEvent e2, float velocityY, boolean isOnFling) {
        if (owner.wakeLockState == -1) {
            return;
        }

        float diff = Math.abs(e1.getY(0) - e2.getY(0));
        if (isOnFling) {

            float vel = Math.abs(velocityY);

            if (vel > 7000.0f) {
                owner.finish();
                return;
            }

        } else {

            float distance = diff;
            float part = maxSwipeDistance / 3.0f;
            float toP1 = 1.0f / part;
            float alpha = 1.0f - toP1 * distance;
            owner.rootLayout.setAlpha(alpha);

            // Same one-third rule as the swipe-up path, but it fades rootLayout and finishes the
            // activity instead.
            if (distance >= part) {
                owner.finish();
            }


        }
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        owner.hideSystemUi();
        return true;
    }

    /**
     * Returning true claims the gesture, which GestureDetector needs before it reports the
     * following scroll and fling events.
     */
    @Override
    public boolean onDown(MotionEvent event) {
        owner.hideSystemUi();
        return true;

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Before the lock is shown, the superclass default decides the result.
        if (!owner.lockShown) {
            return super.onScroll(e1, e2, velocityX, velocityY);
        }
        // Screen Y grows downward, so a start Y not smaller than the current Y means an upward
        // swipe; no vertical movement also counts as up.
        if (e1.getY() - e2.getY() >= 0) {
            // swipe up
            if (owner.touchHeld) {
                return true;
            }

            // Values other than 1 and 2 do nothing, and the gesture is still consumed.
            switch (swipeUpAction) {
                case 0:
                    break;
                case 1:
                    handleSwipeDown(e1, e2, velocityY, true);
                    break;
                case 2:
                    handleSwipeUp(e1, e2, velocityY, true);
                    break;
            }
        } else {
            // swipe down
            if (owner.touchHeld) {
                return true;
            }

            switch (swipeDownAction) {
                case 0:
                    break;
                case 1:
                    handleSwipeDown(e1, e2, velocityY, true);
                    break;
                case 2:
                    handleSwipeUp(e1, e2, velocityY, true);
                    break;
            }
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!owner.lockShown) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        if (e1.getY() - e2.getY() >= 0) {
            // swipe up
            if (e2.getPointerCount() == 1) {
                if (owner.touchHeld) {
                    return true;
                }

                switch (swipeUpAction) {
                    case 0:
                        break;
                    case 1:
                        // distanceY fills the velocity parameter, which the handlers do not read
                        // when isOnFling is false.
                        handleSwipeDown(e1, e2, distanceY, false);
                        break;
                    case 2:
                        handleSwipeUp(e1, e2, distanceY, false);
                        break;
                }
            }
        } else {
            // swipe down
            if (e2.getPointerCount() == 1) {
                if (owner.touchHeld) {
                    return true;
                }

                switch (swipeDownAction) {
                    case 0:
                        break;
                    case 1:
                        handleSwipeDown(e1, e2, distanceY, false);
                        break;
                    case 2:
                        handleSwipeUp(e1, e2, distanceY, false);
                        break;
                }

            }


        }

        return true;
    }

}
