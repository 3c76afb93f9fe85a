/*
 * Closes the activity it was built with when Cancel is clicked. It never calls setResult, so the
 * caller receives whatever result the activity had already set.
 */
package com.nordalin.android.app.screenlockapp.screenoffandlock.widget;

import android.app.Activity;
import android.view.View;

/**
 * Merged click listeners. 6: the widget configuration's Cancel closes the screen; the result stays
 * cancelled, so the launcher does not add the widget.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final Activity activity;

    public CancelClickListener(Activity activity, int id) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
