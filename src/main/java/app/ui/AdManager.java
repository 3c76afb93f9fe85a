package app.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.nordalin.android.screenlock.R;

public final class AdManager {
    public AdView adView;
    public boolean initialized;

    /**
     * Each call adds a new banner view and layout listener. adView keeps only the latest one.
     */
    public final void showBanner(AppCompatActivity activity, String adUnitId) {
        FrameLayout container = (FrameLayout) activity.findViewById(R.id.ads);
        container.setVisibility(View.VISIBLE);
        // The SDK is started only once; later calls go straight on to the banner view.
        MobileAds.initialize(activity);
        AdView bannerView = new AdView(activity);
        this.adView = bannerView;
        // The new view has no unit id or size yet: its layout listener sets them up.
        this.initialized = false;
        container.addView(bannerView);
        // The ad size depends on the container width, so sizing waits for layout.
        container.getViewTreeObserver().addOnGlobalLayoutListener(new AdLayoutListener(this, adUnitId, activity, container));
    }
}
