package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Mobile Ads SDK's banner size. No banner is shown, so the size is only handed
 * to the stand-in AdView, which ignores it.
 */
public final class AdSize {
    /**
     * Ignores the context and width; the SDK derives the banner's height from them.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
