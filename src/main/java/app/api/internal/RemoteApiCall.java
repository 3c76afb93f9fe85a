/*
 * Abstract remote operation that stores its required features, an auto-resolve flag and a request
 * code, and leaves doExecute to subclasses; the static builder returns a fresh RemoteCallBuilder.
 */
package app.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.b_2;

import common.Feature;
import tasks.TaskCompletionSource;

public abstract class RemoteApiCall {
    private final Feature[] features;

    public RemoteApiCall(Feature[] features, boolean autoResolve, int requestCode) {
        this.features = features;
        // Auto-resolve is kept only when a features array exists; with features null the flag is
        // false whatever the argument says.
        this.autoResolve = features != null && autoResolve;
        this.requestCode = requestCode;
    }

    public static <A extends b_2, ResultT> RemoteCallBuilder builder() {
        return new RemoteCallBuilder();
    }

    private final boolean autoResolve;

    private final int requestCode;

    public abstract void doExecute(b_2 client, TaskCompletionSource task) throws RemoteException;

    public boolean shouldAutoResolveMissingFeatures() {
        return autoResolve;
    }

    public final int getRequestCode() {
        return requestCode;
    }

    public final Feature[] getFeatures() {
        return features;
    }
}
