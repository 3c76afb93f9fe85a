/*
 * Sizes and loads the banner that AdManager.showBanner creates, once its container has been laid
 * out. AdManager registers this listener and clears its shared initialized flag; the first layout
 * callback sets the flag, gives the AdView its unit id, picks an anchored adaptive size from the
 * width in dp and loads a new request.
 */
package app.ui;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class AdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final String adUnitId;
    public final Activity activity;
    public final FrameLayout container;
    public final AdManager owner;

    public AdLayoutListener(AdManager adManager, String adUnitId, AppCompatActivity activity, FrameLayout frameLayout) {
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
        // Layout callbacks repeat on every layout pass, and the shared flag limits setup and
        // loading to the first one after showBanner.
        if (!manager.initialized) {
            manager.initialized = true;
            AdView adView = manager.adView;
            adView.setAdUnitId(adUnitId);
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float density = outMetrics.density;
            // Use the screen width while the container has no width yet.
            float containerWidth = container.getWidth();
            boolean hasWidth = false;
            // The difference has all-zero bits only when the width is exactly 0.
            if (Float.floatToIntBits(0.0f - containerWidth) != 0) {
                hasWidth = true;
            }
            float adWidth = containerWidth;
            if (!hasWidth) {
                adWidth = (float) outMetrics.widthPixels;
            }
            // Pixels divided by density give dp: 1080 px at density 2.75 gives 392.7, which the
            // cast truncates to 392.
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (adWidth / density));
            adView.setAdSize(adSize);
            AdRequest builtRequest = new AdRequest.Builder().build();
            adView.loadAd(builtRequest);
        }
    }
}
