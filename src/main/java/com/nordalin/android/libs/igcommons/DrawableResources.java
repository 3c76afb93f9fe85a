package com.nordalin.android.libs.igcommons;

import com.nordalin.android.screenlock.R;

/**
 * The app's drawables under the names the igcommons services use; the small notification icon is
 * the app's own.
 */
public final class DrawableResources {
    public static final int ic_ads_notification_small = R.drawable.screenoffandlock_notification_icon_small;
}
