/*
 * Holds an id that picks a service action. It doubles as a consent listener whose failure handler
 * does nothing, so the error is dropped.
 */
package events;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * A request for the running ScreenOffAndLockService: EventDispatcher binds to the service and runs
 * the action chosen by id. Id 2 is ConsentManager's listener for a failed consent update: the
 * screen goes on without it.
 */
public final class ServiceRequest implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int id;

    public ServiceRequest(int id) {
        this.id = id;
    }

    /**
     * The FormError is neither logged nor kept.
     */
    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
    }
}
