/*
 * Wraps finishWithoutAnim as a Runnable, so any API that takes a Runnable can schedule the close.
 */
package com.nordalin.android.libs.igcommons.offanims;

/**
 * Closes an animation screen once its animation has played.
 */
public final class FinishAnimRunnable implements Runnable {
    private final BaseAnimActivity activity;

    public FinishAnimRunnable(BaseAnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finishWithoutAnim();
    }
}
