/*
 * Creates one d_2 from "CLIENT_TELEMETRY" at class load and exposes it alone and as a one-element
 * array.
 */
package com.google.android.gms.internal.base;

import c4.d_2;

public final class zad {

    public static final d_2 zaa;

    public static final d_2[] zab;

    static {
        d_2 telemetryFeature = new d_2("CLIENT_TELEMETRY");
        zaa = telemetryFeature;
        zab = new d_2[]{telemetryFeature};
    }
}
