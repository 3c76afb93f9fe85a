/*
 * Single-method callback that receives a ConnectionResult through onConnectionFailed.
 */
package app.api.internal;

import common.ConnectionResult;

public interface OnConnectionFailedListener {
    void onConnectionFailed(ConnectionResult connectionResult);
}
