package app.ui;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.zzcam;

import e3.k_2;

import g.q_2;

public final class AdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final String adUnitId;
    public final Activity activity;
    public final FrameLayout container;
    public final AdManager owner;

    public AdLayoutListener(AdManager adManager, String adUnitId, q_2 activity, FrameLayout frameLayout) {
        this.owner = adManager;
        this.adUnitId = adUnitId;
        this.activity = activity;
        this.container = frameLayout;
    }

    @Override
    public final void onGlobalLayout() {
        AdManager manager = owner;
        String adUnitId = this.adUnitId;
        Activity activity = this.activity;
        // Global layout fires on every layout pass. The flag limits setup and loading to the first
        // pass.
        if (!manager.initialized) {
            manager.initialized = true;
            k_2 adView = manager.adView;
            adView.setAdUnitId(adUnitId);
            k_2 sizedAdView = manager.adView;
            View view = container;
            Display windowManager = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            windowManager.getMetrics(outMetrics);
            float f = outMetrics.density;
            // Use the screen width while the container has no width yet.
            float nextUp = view.getWidth();
            boolean adWidthPixels = false;
            // The bits of 0 - width are non-zero unless width is 0, so an unlaid container falls
            // back to the screen width.
            if (Float.floatToIntBits(0.0f - nextUp) != 0) {
                adWidthPixels = true;
            }
            float adWidth = nextUp;
            if (!adWidthPixels) {
                adWidth = (float) outMetrics.widthPixels;
            }
            // Pixels are converted to dp: 1080 px at density 2.75 gives 392, truncated by the int
            // cast.
            e3.h_2 adSize = zzcam.zzc(activity, (int) (adWidth / f), 50, 0);
            adSize.d = true;
            sizedAdView.setAdSize(adSize);
            l7.c_2 adRequestParser = new l7.c_2(21);
            e3.g_2 builtRequest = new e3.g_2(adRequestParser);
            k_2 loadingAdView = manager.adView;
            // Loading starts only after the unit id and size are set on the same view.
            loadingAdView.b(builtRequest);
        }
    }
}
