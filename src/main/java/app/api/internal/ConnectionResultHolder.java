/*
 * Pairs a connection result with an integer status code; the constructor passes the result to
 * ServiceHelper.checkNotNull before storing either field.
 */
package app.api.internal;

import common.ConnectionResult;
import helpers.ServiceHelper;

/**
 * Holds a connection result together with a code.
 */
public final class ConnectionResultHolder {
    public final ConnectionResult connectionResult;
    public final int statusCode;

    public ConnectionResultHolder(ConnectionResult connectionResult, int statusCode) {
        ServiceHelper.checkNotNull(connectionResult);
        this.connectionResult = connectionResult;
        this.statusCode = statusCode;
    }
}
