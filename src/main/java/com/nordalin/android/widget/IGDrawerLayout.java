/*
 * Extends DrawerLayout so that a settable OnTouchListener can take over its touch interception;
 * without one it behaves like a plain DrawerLayout.
 */
package com.nordalin.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The main screen's drawer. While an intercept listener is set (the first-run tutorial), every
 * touch goes to it first, and it decides whether the drawer's children see the touch.
 */
public class IGDrawerLayout extends DrawerLayout {
    private View.OnTouchListener onInterceptListener;

    public IGDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View.OnTouchListener getOnInterceptListener() {
        return onInterceptListener;
    }

    public void setOnInterceptListener(View.OnTouchListener listener) {
        onInterceptListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (onInterceptListener != null) {
            // The listener's result is used as is: true takes the gesture from the children and
            // false lets it through. DrawerLayout's own interception is skipped either way.
            return onInterceptListener.onTouch(this, ev);
        }
        return super.onInterceptTouchEvent(ev);
    }
}
