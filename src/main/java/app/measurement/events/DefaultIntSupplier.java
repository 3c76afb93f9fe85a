package app.measurement.events;

import com.google.android.gms.internal.measurement.zzoy;

import java.util.List;

public final class DefaultIntSupplier implements ValueSupplier {
    public static final DefaultIntSupplier INSTANCE;

    static {
        INSTANCE = new DefaultIntSupplier();
    }
    @Override
    public final Object get() {
        // reading the flag list makes sure the flags class is initialized
        List flags = MeasurementFlags.ALL_FLAGS;
        // Returns the value unconverted; the flag list read above only forces class
        // initialization.
        return zzoy.zzd();
    }
}
