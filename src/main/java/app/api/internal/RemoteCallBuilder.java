package app.api.internal;

import common.Feature;

/**
 * This class is used to build the components needed for a call.
 */
public final class RemoteCallBuilder {

    // Whether or not missing Features should be automatically resolved when
    // this API call is made.
    public boolean autoResolve = true;

    /**
     * Must be set before use, because RegisteredCall invokes it without a null check.
     */
    public RemoteOperation execution;

    public int flags = 0;
    public Feature[] requiredFeatures;
}
