/*
 * Copies the IconColorAction from a Builder into a final field and exposes a ZERO constant of 0.
 */
package app.crypto;

import api.InternalApi;
import app.measurement.events.IconColorAction;

public final class CryptoHolder {
    public static final int ZERO = 0;
    public final IconColorAction provider;

    public CryptoHolder(Builder builder) {
        InternalApi api = builder.api;
        provider = builder.provider;
    }
}
