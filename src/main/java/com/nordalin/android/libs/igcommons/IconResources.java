package com.nordalin.android.libs.igcommons;

import com.nordalin.android.screenlock.R;

/**
 * The app's icons under the names the igcommons services use.
 */
public final class IconResources {
    public static final int ic_launcher = R.mipmap.ic_launcher;
}
