package app.measurement.events;

import com.google.android.gms.internal.measurement.zzoj;

import java.util.List;

public final class UnsignedValueSupplier implements ValueSupplier {
    public static final UnsignedValueSupplier INSTANCE;

    static {
        INSTANCE = new UnsignedValueSupplier();
    }
    @Override
    public final Object get() {
        // reading the flag list makes sure the flags class is initialized
        List flags = MeasurementFlags.ALL_FLAGS;
        // Returns the value as is, with none of the int narrowing IntValueSupplier applies.
        return zzoj.zzu();
    }
}
