package com.nordalin.android.screenlock;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Full-screen view of ScreenLockSoft. setAnimation plays the named animation, a fade to black over
 * one second, and then tells the callback. "0" means no animation: the callback is told at once.
 */
public class AnimationView extends View implements ValueAnimator.AnimatorUpdateListener {

    interface Callback {
        void onAnimationEnd();
    }

    private final Paint paint = new Paint();
    private Callback callback;

    public AnimationView(Context context) {
        super(context);
        paint.setColor(Color.BLACK);
        paint.setAlpha(0);
    }

    void setCallback(Callback callback) {
        this.callback = callback;
    }

    void setAnimation(String name) {
        if (name.equals("0")) {
            post(callback::onAnimationEnd);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(0, 255);
        animator.setDuration(1000);
        animator.addUpdateListener(this);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                callback.onAnimationEnd();
            }
        });
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        paint.setAlpha((Integer) animation.getAnimatedValue());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPaint(paint);
    }
}
