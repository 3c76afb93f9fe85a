package app.measurement.events;

import com.google.android.gms.internal.measurement.zzql;

import java.util.List;

public final class DefaultValueSupplier implements ValueSupplier {
    public static final DefaultValueSupplier INSTANCE;

    static {
        INSTANCE = new DefaultValueSupplier();
    }
    @Override
    public final Object get() {
        // reading the flag list makes sure the flags class is initialized
        List flags = MeasurementFlags.ALL_FLAGS;
        // Returns the value unconverted; the flag list read above only forces class
        // initialization.
        return zzql.zzd();
    }
}
