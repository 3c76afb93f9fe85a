/*
 * Base for task calls whose subclass supplies executeInternal. execute runs it and turns each
 * remote or runtime failure into a failed task, wrapping remote errors as ApiException through
 * statusFromRemoteException.
 */
package app.api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import tasks.TaskCompletionSource;

/**
 * Base class for calls that report their outcome through a TaskCompletionSource.
 */
public abstract class TaskCompletionCall extends TaskApiCall {
    public final TaskCompletionSource completionSource;

    public TaskCompletionCall(int s, TaskCompletionSource source) {
        super(s);
        this.completionSource = source;
    }

    @Override
    public final void failWith(Status status) {
        completionSource.setException(new ApiException(status));
    }

    @Override
    public final void failWithException(RuntimeException exception) {
        completionSource.setException(exception);
    }

    @Override
    public final void execute(ClientRecord record) throws DeadObjectException {
        try {
            executeInternal(record);
        } catch (DeadObjectException e) {

            // A dead connection both fails the task and is rethrown, so the caller learns the
            // remote side is gone while anyone waiting on the task still gets an outcome.
            failWith(statusFromRemoteException(e));
            throw e;
        } catch (RemoteException e) {
            failWith(statusFromRemoteException(e));
        } catch (RuntimeException e) {
            // Runtime errors fail the task with the original exception rather than a Status.
            completionSource.setException(e);
        }
    }


    public abstract void executeInternal(ClientRecord clientRecord) throws RemoteException;
}
