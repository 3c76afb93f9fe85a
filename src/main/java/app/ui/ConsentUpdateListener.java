package app.ui;

import com.google.android.gms.internal.consent_sdk.zzl;

import java.util.Arrays;

public final class ConsentUpdateListener implements u5.b_2 {
    public final ConsentManager owner;

    public ConsentUpdateListener(ConsentManager owner) {
        this.owner = owner;
    }

    @Override
    public final void a(u5.h_2 formError) {
        ConsentManager manager = owner;
        // A non-null error ends the callback without showing privacy options.
        if (formError != null) {
            String.format("%s: %s", Arrays.copyOf(new Object[]{Integer.valueOf(formError.a), formError.b}, 2));
            return;
        }
        zzl consentInformation = manager.consentInfo;
        // showPrivacyOptions guards itself, so reaching it here and from the constructor reports
        // only once.
        if (consentInformation.canRequestAds()) {
            manager.showPrivacyOptions();
        }
    }
}
