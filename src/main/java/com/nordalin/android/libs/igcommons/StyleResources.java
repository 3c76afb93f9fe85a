package com.nordalin.android.libs.igcommons;

import com.nordalin.android.screenlock.R;

/**
 * The app's themes under the names the igcommons screens use. A preview shows the animation over
 * the app, so both previews take the translucent theme that keeps the status bar.
 */
public final class StyleResources {
    public static final int IGSoftPreview = R.style.AppTheme_Translucent;
    public static final int IGSysPreview = R.style.AppTheme_Translucent;
}
