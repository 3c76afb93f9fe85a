/*
 * Adapts a RemoteApiCall to the task-based call interface. execute hands the record's client and
 * the shared TaskCompletionSource to the wrapped call, which completes the task itself, and routes
 * remote and runtime errors to that same source. registerListener records the source in the
 * holder's listener map and queues an adapter on the task for the main-thread executor. Feature
 * requirements and auto-resolve come straight from the wrapped call.
 */
package app.api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

import java.util.Map;

import async.AsyncExecutor;
import common.Feature;
import tasks.ExecutorListener;
import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.TaskExecutors;

public final class ExecutableTaskCall extends TaskApiCall {

    public final SessionConfig notifier;

    public final TaskCompletionSource completionSource;


    public final RemoteApiCall apiCall;

    public ExecutableTaskCall(int s, RemoteApiCall call,
                              TaskCompletionSource source, SessionConfig notifier) {
        super(s);
        this.completionSource = source;
        this.apiCall = call;
        this.notifier = notifier;

        // A call with id 2 may not ask for missing features to be auto-resolved, so that pairing
        // is rejected at construction, after the fields are already assigned.
        if (s == 2 && call.shouldAutoResolveMissingFeatures()) {
            throw new IllegalArgumentException(
                    "Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final void failWith(Status status) {
        ApiException apiException;
        ((AsyncExecutor) notifier).getClass();
        // A status whose j field is set becomes a ResolvableApiException, otherwise a plain
        // ApiException; either way the task fails with it.
        if (status.j != null) {
            apiException = new ResolvableApiException(status);
        } else {
            apiException = new ApiException(status);
        }
        completionSource.setException(apiException);
    }

    @Override
    public final void failWithException(RuntimeException runtimeException) {
        completionSource.setException(runtimeException);
    }

    @Override
    public final void execute(ClientRecord record) {
        try {
            try {
                final TaskCompletionSource source = completionSource;
                apiCall.doExecute(record.client, source);
            } catch (DeadObjectException e) {
                // DeadObjectException is a RemoteException, so it must be caught first; otherwise
                // the next clause would turn a dead connection into a failed task instead of
                // passing it to the caller.
                throw e;
            } catch (RemoteException ex) {
                // Other remote errors fail the task with the status built by
                // statusFromRemoteException.
                failWith(statusFromRemoteException(ex));
            } catch (RuntimeException runtimeException) {
                completionSource.setException(runtimeException);
            }
        } catch (DeadObjectException e) {
            // Passes the checked exception on without declaring it.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void registerListener(ListenerHolder registrationHolder, boolean success) {
        ((Map) registrationHolder.listeners)
                .put(completionSource, success);

        // The adapter ties the holder to this call's completion source and is queued for the
        // main-thread executor; flushListeners is called straight after the add.
        Task task = completionSource.task;
        ListenerAdapter listener = new ListenerAdapter(registrationHolder, completionSource);
        task.getClass();
        task.listenerQueue.add(new ExecutorListener(TaskExecutors.mainThread, listener));
        task.flushListeners();
    }

    @Override
    public final boolean shouldAutoResolve(ClientRecord record) {
        return apiCall.shouldAutoResolveMissingFeatures();
    }

    @Override
    public final Feature[] getRequiredFeatures(ClientRecord record) {
        return apiCall.getFeatures();
    }

    /**
     * The cast to an unchecked type parameter lets a checked exception escape without a throws
     * clause; the return type only exists so callers can write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
