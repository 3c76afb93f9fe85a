/*
 * Concrete RemoteApiCall whose work lives in a RemoteCallBuilder: doExecute hands the client and
 * completion source to the builder's execution operation.
 */
package app.api.internal;

import com.google.android.gms.common.api.b_2;

import common.Feature;
import tasks.TaskCompletionSource;

public final class RegisteredCall extends RemoteApiCall {

    public final RemoteCallBuilder remoteBuilder;

    public RegisteredCall(
            RemoteCallBuilder builder, Feature[] features, boolean autoResolveMissingFeatures, int requestCode) {
        super(features, autoResolveMissingFeatures, requestCode);
        remoteBuilder = builder;
    }

    @Override
    public final void doExecute(b_2 client, TaskCompletionSource task) {
        // execution is read from the builder on every call, so it must be set before the call
        // runs; a null one throws NullPointerException.
        remoteBuilder.execution.accept(client, task);
    }
}
