package com.google.android.gms.ads;

/**
 * Stand-in for the Mobile Ads SDK's ad request. No ad server is asked, so it carries nothing.
 */
public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
