package com.priravan.adssdk.control;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the ads SDK's control class that the ads test screens call (com.priravan.ads.test).
 * The SDK is an outside ad service and is not rebuilt: this loads and shows no ad, and leaves the
 * views it is handed as they are.
 */
public class AzadveriseControl {
    private static final AzadveriseControl instance = new AzadveriseControl();

    public static AzadveriseControl getInstance() {
        return instance;
    }

    /** Would fill the text-link ad container; here it stays as the caller left it. */
    public void azInitTextLink(Activity activity, LinearLayout layout, TextView textView, ImageView imageView) {
    }

    /** Would show a banner ad; here none is shown. */
    public void azInitBanner(Activity activity) {
    }

    /** Would show a pop-up ad; here none is shown. */
    public void azInitPopad(Activity activity) {
    }
}
