/*
 * Black overlay that starts fully transparent. animate either fades it in and runs this view as
 * the end action, or calls run directly, so the activities in the list are finished in both cases.
 */
package com.nordalin.android.libs.igcommons.offanims;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;

/**
 * Full-screen view that plays a named screen-off animation and then finishes the activities in
 * its list. "FadeOut" darkens the screen to black over a second; a name it does not know ends at
 * once.
 */
public class AnimationView extends View implements Runnable {
    public final ArrayList<Activity> activities = new ArrayList<>();

    public AnimationView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        setAlpha(0f);
    }

    public void animate(String animation) {
        if ("FadeOut".equals(animation)) {
            // withEndAction runs on the UI thread only if the fade ends normally, not if it is
            // cancelled.
            animate().alpha(1f).setDuration(1000).withEndAction(this);
        } else {
            run();
        }
    }

    /**
     * The animation has ended.
     */
    @Override
    public void run() {
        for (Activity activity : activities) {
            activity.finish();
        }
    }
}
