/*
 * Links a consent-info update to showing the consent form: on success the host supplies the
 * activity, and a new ConsentUpdateListener receives the form's outcome.
 */
package app.callbacks;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import app.ui.ConsentManager;
import app.ui.ConsentUpdateListener;

/**
 * Consent callback chosen by id. Id 17, the only one used: the consent information is up to date,
 * so the consent form is loaded and shown if it is required; ConsentUpdateListener goes on once
 * it is dismissed (or not needed).
 */
public final class ConsentInfoListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final Object host;
    public final int id;

    public ConsentInfoListener(Object host, int id) {
        this.host = host;
        this.id = id;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        // host must be a ConsentManager, or this cast throws ClassCastException; id plays no part
        // in this path.
        ConsentManager manager = (ConsentManager) host;
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(manager.activity, new ConsentUpdateListener(manager));
    }
}
