/*
 * Gathers ad consent through the User Messaging Platform and reports to a ConsentReadyCallback
 * whether privacy options must be offered. The constructor requests a consent info update, whose
 * result goes to ConsentInfoListener. It also reports at once when stored consent already allows
 * ads. ConsentUpdateListener can report after a form is dismissed. The formShown flag lets only
 * the first call of showPrivacyOptions reach the callback.
 */
package app.ui;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.atomic.AtomicBoolean;

import app.callbacks.ConsentInfoListener;
import events.ServiceRequest;

public final class ConsentManager {
    public static final int DEFAULT_STATUS = 0;
    public final AppCompatActivity activity;
    public final ConsentReadyCallback callback;
    public final ConsentInformation consentInfo;
    public final AtomicBoolean formShown;

    public ConsentManager(AppCompatActivity appCompatActivity, ConsentReadyCallback settingsFragment) {
        this.activity = appCompatActivity;
        this.callback = settingsFragment;
        this.formShown = new AtomicBoolean(false);
        ConsentRequestParameters.Builder builder = new ConsentRequestParameters.Builder();
        // Requests are not tagged as coming from a user under the age of consent.
        builder.setTagForUnderAgeOfConsent(false);
        ConsentRequestParameters params = builder.build();
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(appCompatActivity);
        this.consentInfo = consentInformation;
        // The update result arrives later through ConsentInfoListener. The check below acts on consent
        // state already stored.
        consentInformation.requestConsentInfoUpdate(appCompatActivity, params, new ConsentInfoListener(this, 17), new ServiceRequest(2));
        if (consentInformation.canRequestAds()) {
            showPrivacyOptions();
        }
    }

    // Runs only once; tells the callback whether privacy options are required.
    public final void showPrivacyOptions() {
        // getAndSet is atomic, so even concurrent callers see false only once.
        if (formShown.getAndSet(true)) {
            return;
        }
        callback.onConsentReady(consentInfo.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED);
    }
}
