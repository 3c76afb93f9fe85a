/*
 * Base for queued API calls. Each call carries an integer id, runs against a ClientRecord, reports
 * failure either as a Status or as a RuntimeException, and can register itself with a listener
 * holder; subclasses decide how results are delivered.
 */
package app.api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class ApiCallBase {

    public final int apiId;

    public ApiCallBase(int s) {
        this.apiId = s;
    }

    public abstract void failWith(Status status);

    public abstract void failWithException(RuntimeException runtimeException);

    public abstract void execute(ClientRecord record) throws DeadObjectException;

    public abstract void registerListener(ListenerHolder registrationHolder, boolean success);

    /**
     * Builds a Status with code 19 and the message "ClassName: message", for example
     * "RemoteException: null" when the exception has no message.
     */
    public static Status statusFromRemoteException(RemoteException exception) {
        String simpleName = exception.getClass().getSimpleName();
        String localizedMessage = exception.getLocalizedMessage();

        return new Status(19, simpleName + ": " + localizedMessage);
    }
}
