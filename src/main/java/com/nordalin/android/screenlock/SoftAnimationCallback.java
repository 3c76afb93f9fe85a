/*
 * Forwards AnimationView's end-of-animation signal to ScreenLockSoft.prepareLock, the step that
 * follows the soft lock screen's opening animation.
 */
package com.nordalin.android.screenlock;

/**
 * When the animation of ScreenLockSoft ends, the screen is dimmed and the lock prepared.
 */
final class SoftAnimationCallback implements AnimationView.Callback {

    private final ScreenLockSoft activity;

    SoftAnimationCallback(ScreenLockSoft activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd() {
        activity.prepareLock();
    }
}
