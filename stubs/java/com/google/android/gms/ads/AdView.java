package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the Mobile Ads SDK's banner view. No ad is loaded or shown: the view stays empty
 * and takes no space.
 */
public final class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /** Loads no ad. */
    public void loadAd(AdRequest adRequest) {
    }

    /**
     * Releases nothing, unlike the SDK, whose destroy frees the ad's resources.
     */
    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }
}
