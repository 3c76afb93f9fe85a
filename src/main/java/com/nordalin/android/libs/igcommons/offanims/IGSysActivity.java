/*
 * Plays an animator resource as this activity's exit transition and then closes it. onCreate turns
 * the animation name from the launching bundle into an animator resource id and a duration.
 * onResume applies that id as the exit half of the pending transition and posts FinishAnimRunnable
 * to run after the duration. An id of 0 makes onResume call finishWithoutAnim instead; this
 * happens for the name "none" (animId keeps its default), a locked keyguard, or a name with no
 * matching animator.
 */
package com.nordalin.android.libs.igcommons.offanims;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.nordalin.android.libs.utils.AppUtils;
import com.nordalin.android.screenlock.R;

public class IGSysActivity extends BaseAnimActivity {
    private static final String tag = IGSysActivity.class.getName();
    private long animDuration;
    private int animId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isPreview) {
            setTheme(R.style.AppTheme_Translucent);
        }
        Bundle bundle = getIntent().getBundleExtra("d839b23857e2fa2239ae5bcd05fc5208");
        if (bundle != null) {
            String animation = bundle.getString("b48715c660954c95c2cfb55f9f767fc6");
            if (!animation.equals("none")) {
                KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                if (keyguardManager.inKeyguardRestrictedInputMode()) { //it is locked
                    animId = 0;
                } else {
                    // getIdentifier returns 0 when no animator of this name exists in the package,
                    // which sends onResume down the no-animation path.
                    animId = getResources().getIdentifier(animation, "animator", getPackageName());
                    animDuration = AppUtils.getAnimDuration(this, animId);
                }
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With a nonzero id the exit animation starts now, and animDuration is the postDelayed
        // delay in milliseconds, so a 300 ms animator finishes the activity 300 ms later.
        if (animId != 0) {
            overridePendingTransition(0, animId);
            new Handler().postDelayed(new FinishAnimRunnable(this), animDuration);
        } else {
            finishWithoutAnim();
        }
    }
}
