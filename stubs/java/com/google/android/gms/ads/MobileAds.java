package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Mobile Ads SDK's entry point. The SDK and its ad servers are not rebuilt:
 * initializing starts nothing.
 */
public final class MobileAds {
    public static void initialize(Context context) {
    }
}
