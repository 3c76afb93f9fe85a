/*
 * Common base for the animation screens. It reads the preview flag once at creation, defaulting to
 * false, and offers a finish without an exit transition.
 */
package com.nordalin.android.libs.igcommons.offanims;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the screen-off animation screens. The preview flag comes with the intent, under the same
 * extra the lock screens of the older version take it.
 */
public class BaseAnimActivity extends Activity {
    protected boolean isPreview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isPreview = getIntent().getBooleanExtra("com.nordalin.android.screenlock.ANIMATION_PREVIEW", false);
    }

    /**
     * Closes the screen with no window transition of its own.
     */
    public void finishWithoutAnim() {
        finish();
        // overridePendingTransition must follow finish to replace the transition that finish
        // started; 0, 0 means none.
        overridePendingTransition(0, 0);
    }
}
