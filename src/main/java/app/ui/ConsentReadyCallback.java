/*
 * Runs once the consent flow allows ads, acting on a host object whose type is fixed by id. The
 * caller must pair each id with the matching activity, because the host is cast to that activity's
 * type.
 */
package app.ui;

import com.nordalin.android.app.screenlockapp.base.DetailsActivity;
import com.nordalin.android.app.screenlockapp.base.MainActivity;


/**
 * What a screen does once consent allows ads (ConsentManager), chosen by id: 11 for MainActivity,
 * which also shows the ads-privacy menu item when privacy options are required, and 15 for
 * DetailsActivity. Both then show the banner.
 */
public final class ConsentReadyCallback {
    /** The banner's ad unit (the ads SDK's public test unit for adaptive banners). */
    public static final String BANNER_AD_UNIT_ID = "ca-app-pub-3940256099942544/9214589741";
    public final Object host;
    public final int id;

    public ConsentReadyCallback(Object host, int id) {
        this.host = host;
        this.id = id;
    }

    public final void onConsentReady(boolean privacyOptionsRequired) {
        // Ids other than 11 and 15 fall through and do nothing.
        switch (id) {
            case 11:
                MainActivity main = (MainActivity) host;
                main.adsPrivacyAvailable = privacyOptionsRequired;
                // invalidateOptionsMenu makes the menu be rebuilt, so it reads the new
                // adsPrivacyAvailable value.
                main.invalidateOptionsMenu();
                // A new AdManager is created on every call and stored on the host, replacing any
                // earlier one.
                main.bannerHolder = new AdManager();
                main.bannerHolder.showBanner(main, BANNER_AD_UNIT_ID);
                return;
            case 15:
                DetailsActivity details = (DetailsActivity) host;
                details.bannerHolder = new AdManager();
                details.bannerHolder.showBanner(details, BANNER_AD_UNIT_ID);
                return;
        }
    }
}
