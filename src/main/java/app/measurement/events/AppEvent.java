/*
 * Immutable parcelable record of one measurement event: name, parameters, origin and timestamp.
 * Reading goes through CREATOR, and writing goes through writeEvent, which stores these as fields
 * 2 to 5.
 */
package app.measurement.events;

import android.os.Parcel;
import android.os.Parcelable;

import base.ParcelableBase;
import common.ServiceHelper;

public final class AppEvent extends ParcelableBase {
    public static final Parcelable.Creator<AppEvent> CREATOR;
    public final long timestamp;
    public final EventParams params;
    public final String name;
    public final String origin;


    public AppEvent(String name, EventParams params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    static {
        CREATOR = new MeasurementParcelCreator(1);
    }

    /**
     * Keeps this event's name, params and origin and replaces only the timestamp; the params
     * object is shared, not copied.
     */
    public AppEvent(AppEvent event, long timestamp) {
        ServiceHelper.checkNotNull(event);
        name = event.name;
        params = event.params;
        origin = event.origin;
        this.timestamp = timestamp;
    }
    @Override
    public final String toString() {
        // The timestamp is left out of this text.
        return "origin=" + origin + ",name=" + name + ",params=" + String.valueOf(params);
    }
    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        MeasurementParcelCreator.writeEvent(this, parcel, flags);
    }
}
