/*
 * Task call with id 4 that completes its task with Boolean.FALSE when executed, after removing the
 * null-keyed entry from the record's registrations. It registers no listener, never asks for
 * auto-resolve and reports no required features.
 */
package app.api.internal;

import java.util.HashMap;

import common.Feature;
import tasks.TaskCompletionSource;

public final class SimpleTaskCall extends TaskCompletionCall {

    public final Object placeholder;


    public SimpleTaskCall(TaskCompletionSource source) {
        super(4, source);
        placeholder = null;
    }

    @Override
    public final void registerListener(ListenerHolder registrationHolder, boolean success) {
        // no op
    }

    @Override
    public final boolean shouldAutoResolve(ClientRecord record) {

        HashMap registrations = record.registrations;

        androidx.activity.h_2.u(placeholder);
        androidx.activity.h_2.u(registrations.get(null));
        return false;
    }

    @Override
    public final Feature[] getRequiredFeatures(ClientRecord record) {

        HashMap registrations = record.registrations;

        androidx.activity.h_2.u(placeholder);
        androidx.activity.h_2.u(registrations.get(null));
        return null;
    }

    @Override
    public final void executeInternal(ClientRecord record) {
        HashMap registrations = record.registrations;

        androidx.activity.h_2.u(placeholder);
        // Unlike the lookups in the other two methods, this removes the null key, so the entry is
        // gone from the record's registrations afterwards.
        androidx.activity.h_2.u(registrations.remove(null));
        completionSource.setResult(Boolean.FALSE);
    }
}
