/*
 * Plays a view-drawn animation over the current screen. onCreate installs an AnimationView as the
 * whole content and adds this activity to its activities list. onPostCreate, which runs after
 * onCreate, reads the animation name from the launching intent's bundle extra and starts it. While
 * the keyguard is in restricted input mode, a fade-out runs instead; with no bundle the activity
 * finishes at once. Both onPause and onResume suppress the window transition, so only the drawn
 * animation is seen.
 */
package com.nordalin.android.libs.igcommons.offanims;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Bundle;

import com.nordalin.android.screenlock.R;

public class IGSoftActivity extends BaseAnimActivity {
    private static final String tag = IGSoftActivity.class.getName();
    AnimationView contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isPreview) {
            // isPreview comes from BaseAnimActivity; when it is set, the translucent theme is
            // applied before the content view is created.
            setTheme(R.style.AppTheme_Translucent);
        }
        contentView = new AnimationView(this);
        contentView.activities.add(this);
        setContentView(contentView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("082d41ee0b73955b89855d4f487b59f5");
        if (bundle != null) {
            String animation = bundle.getString("2edae4ad6427627c3e3734537b051baf");

            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            if (keyguardManager.inKeyguardRestrictedInputMode()) { //it is locked
                contentView.animate("FadeOut");
            } else {
                contentView.animate(animation);
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        overridePendingTransition(0, 0);
    }
}
