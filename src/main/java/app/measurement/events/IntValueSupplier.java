package app.measurement.events;

import com.google.android.gms.internal.measurement.zzoj;

import java.util.List;

public final class IntValueSupplier implements ValueSupplier {
    public static final IntValueSupplier INSTANCE;

    static {
        INSTANCE = new IntValueSupplier();
    }
    @Override
    public final Object get() {
        // reading the flag list makes sure the flags class is initialized
        List flags = MeasurementFlags.ALL_FLAGS;
        // Narrowed to int with no range check, so wider values do not survive intact.
        return (int) zzoj.zzA();
    }
}
