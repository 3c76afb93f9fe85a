/*
 * Callback that the User Messaging Platform consent form calls when it is dismissed. The dismissal
 * changes no app state here.
 */
package app.ui;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyFormListener implements ConsentForm.OnConsentFormDismissedListener {
    @Override
    public final void onConsentFormDismissed(FormError requestConsentError) {
        // Passes the request error to checkNotNull. Nothing is retried here.
        Intrinsics.checkNotNull(requestConsentError);
    }
}
