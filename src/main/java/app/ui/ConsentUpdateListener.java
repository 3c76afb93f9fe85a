/*
 * Reacts to the consent form closing by handing control back to ConsentManager. After an error it
 * returns without reporting anything. Otherwise, when stored consent allows ads, it calls
 * showPrivacyOptions, which reaches the callback at most once.
 */
package app.ui;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import java.util.Arrays;

public final class ConsentUpdateListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentManager owner;

    public ConsentUpdateListener(ConsentManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        ConsentManager manager = owner;
        if (formError != null) {
            String.format("%s: %s", Arrays.copyOf(new Object[]{Integer.valueOf(formError.getErrorCode()), formError.getMessage()}, 2));
            return;
        }
        ConsentInformation consentInformation = manager.consentInfo;
        if (consentInformation.canRequestAds()) {
            manager.showPrivacyOptions();
        }
    }
}
