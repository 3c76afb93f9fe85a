package app.measurement.events;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.y_2;
import com.google.android.gms.common.internal.z_2;
import com.google.android.gms.internal.appindex.zzk;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.Month;
import com.google.android.material.timepicker.TimeModel;
import com.google.firebase.appindexing.internal.Thing;

import java.util.ArrayList;

import appindex.IndexBatch;
import appindex.IndexStatus;
import appindex.ThingMetadata;
import kotlin.jvm.internal.Intrinsics;
import common.ServiceHelper;
import connection.ConnectionStatus;
import savedstate.SavedState;
import signin.AccountRequest;
import signin.AccountResponse;
import signin.ResolutionResult;
import signin.ScopeResult;
import viewstate.ViewSavedState;

public final class MeasurementParcelCreator implements Parcelable.Creator {
    public final int kind;
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                int end = ServiceHelper.validateObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 2) {
                        ServiceHelper.skipUnknownField(parcel, header);
                    } else {
                        bundle = ServiceHelper.createBundle(parcel, header);
                    }
                }
                ServiceHelper.ensureAtEnd(parcel, end);
                return new EventParams(bundle);
            }
            case 1: {
                int end = ServiceHelper.validateObjectHeader(parcel);
                String name = null;
                EventParams params = null;
                String origin = null;
                long timestamp = 0L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 2) {
                        if (field != 3) {
                            if (field != 4) {
                                if (field != 5) {
                                    ServiceHelper.skipUnknownField(parcel, header);
                                } else {
                                    timestamp = ServiceHelper.readLong(parcel, header);
                                }
                            } else {
                                origin = ServiceHelper.createString(parcel, header);
                            }
                        } else {
                            params = (EventParams) ServiceHelper.createParcelable(parcel, header, EventParams.CREATOR);
                        }
                    } else {
                        name = ServiceHelper.createString(parcel, header);
                    }
                }
                ServiceHelper.ensureAtEnd(parcel, end);
                return new AppEvent(name, params, origin, timestamp);
            }
            case 2: {
                int end = ServiceHelper.validateObjectHeader(parcel);
                int versionCode = 0;
                String name = null;
                long timestamp = 0L;
                Long longValue = null;
                Float floatValue = null;
                String stringValue = null;
                String origin = null;
                Double doubleValue = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 3) {
                        if (field != 4) {
                            if (field != 5) {
                                if (field != 6) {
                                    if (field != 7) {
                                        if (field != 8) {
                                            switch (field) {
                                                case '\u0001':
                                                    versionCode = ServiceHelper.readInt(parcel, header);
                                                    break;
                                                case '\u0002':
                                                    name = ServiceHelper.createString(parcel, header);
                                                    break;
                                                default:
                                                    ServiceHelper.skipUnknownField(parcel, header);
                                                    break;
                                            }
                                        } else {
                                            // a zero size marks a null value
                                            int size = ServiceHelper.readSize(parcel, header);
                                            if (size == 0) {
                                                doubleValue = null;
                                            } else {
                                                ServiceHelper.checkSize(parcel, size, 8);
                                                doubleValue = parcel.readDouble();
                                            }
                                        }
                                    } else {
                                        origin = ServiceHelper.createString(parcel, header);
                                    }
                                } else {
                                    stringValue = ServiceHelper.createString(parcel, header);
                                }
                            } else {
                                int size = ServiceHelper.readSize(parcel, header);
                                if (size == 0) {
                                    floatValue = null;
                                } else {
                                    ServiceHelper.checkSize(parcel, size, 4);
                                    floatValue = parcel.readFloat();
                                }
                            }
                        } else {
                            int size = ServiceHelper.readSize(parcel, header);
                            if (size == 0) {
                                longValue = null;
                            } else {
                                ServiceHelper.checkSize(parcel, size, 8);
                                longValue = parcel.readLong();
                            }
                        }
                    } else {
                        timestamp = ServiceHelper.readLong(parcel, header);
                    }
                }
                ServiceHelper.ensureAtEnd(parcel, end);
                return new UserAttribute(versionCode, name, timestamp, longValue, floatValue, stringValue, origin, doubleValue);
            }
            case 3: {
                int end = ServiceHelper.validateObjectHeader(parcel);
                String stringField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                String stringField5 = null;
                long longField6 = 0L;
                long longField7 = 0L;
                String stringField8 = null;
                boolean booleanField9 = true;
                boolean booleanField10 = false;
                boolean booleanField16 = true;
                String stringField12 = null;
                long longField13 = 0L;
                long longField14 = 0L;
                int intField15 = 0;
                boolean booleanField18 = false;
                boolean booleanField28 = false;
                String stringField27 = null;
                Boolean booleanObjectField21 = null;
                long longField22 = 0L;
                ArrayList listField23 = null;
                String stringField25 = "";
                String stringField26 = "";
                String stringField24 = null;
                String stringField19 = null;
                long longField29 = 0L;
                long longField11 = -2147483648L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            stringField2 = ServiceHelper.createString(parcel, header);
                            continue;
                        case '\u0003':
                            stringField3 = ServiceHelper.createString(parcel, header);
                            continue;
                        case '\u0004':
                            stringField4 = ServiceHelper.createString(parcel, header);
                            continue;
                        case '\u0005':
                            stringField5 = ServiceHelper.createString(parcel, header);
                            continue;
                        case '\u0006':
                            longField6 = ServiceHelper.readLong(parcel, header);
                            continue;
                        case '\u0007':
                            longField7 = ServiceHelper.readLong(parcel, header);
                            continue;
                        case '\b':
                            stringField8 = ServiceHelper.createString(parcel, header);
                            continue;
                        case '\t':
                            booleanField9 = ServiceHelper.readBoolean(parcel, header);
                            continue;
                        case '\n':
                            booleanField10 = ServiceHelper.readBoolean(parcel, header);
                            continue;
                        case '\u000b':
                            longField11 = ServiceHelper.readLong(parcel, header);
                            continue;
                        case '\f':
                            stringField12 = ServiceHelper.createString(parcel, header);
                            continue;
                        case '\r':
                            longField13 = ServiceHelper.readLong(parcel, header);
                            continue;
                        case '\u000e':
                            longField14 = ServiceHelper.readLong(parcel, header);
                            continue;
                        case '\u000f':
                            intField15 = ServiceHelper.readInt(parcel, header);
                            continue;
                        case '\u0010':
                            booleanField16 = ServiceHelper.readBoolean(parcel, header);
                            continue;
                        case '\u0012':
                            booleanField18 = ServiceHelper.readBoolean(parcel, header);
                            continue;
                        case '\u0013':
                            stringField19 = ServiceHelper.createString(parcel, header);
                            continue;
                        case '\u0014':
                        default:
                            ServiceHelper.skipUnknownField(parcel, header);
                            continue;
                        case '\u0015': {
                            // a zero size marks a null value
                            int size = ServiceHelper.readSize(parcel, header);
                            if (size == 0) {
                                booleanObjectField21 = null;
                                continue;
                            }
                            ServiceHelper.checkSize(parcel, size, 4);
                            booleanObjectField21 = parcel.readInt() != 0;
                            continue;
                        }
                        case '\u0016':
                            longField22 = ServiceHelper.readLong(parcel, header);
                            continue;
                        case '\u0017':
                            listField23 = ServiceHelper.createStringList(parcel, header);
                            continue;
                        case '\u0018':
                            stringField24 = ServiceHelper.createString(parcel, header);
                            continue;
                        case '\u0019':
                            stringField25 = ServiceHelper.createString(parcel, header);
                            continue;
                        case '\u001a':
                            stringField26 = ServiceHelper.createString(parcel, header);
                            continue;
                        case '\u001b':
                            stringField27 = ServiceHelper.createString(parcel, header);
                            continue;
                        case '\u001c':
                            booleanField28 = ServiceHelper.readBoolean(parcel, header);
                            continue;
                        case '\u001d':
                            longField29 = ServiceHelper.readLong(parcel, header);
                            continue;
                    }
                }
                ServiceHelper.ensureAtEnd(parcel, end);
                return new AppMetadata(stringField2, stringField3, stringField4, stringField5, longField6, longField7, stringField8, booleanField9, booleanField10, longField11, stringField12, longField13, longField14, intField15, booleanField16, booleanField18, stringField19, booleanObjectField21, longField22, listField23, stringField24, stringField25, stringField26, stringField27, booleanField28, longField29);
            }
            case 4: {
                int end = ServiceHelper.validateObjectHeader(parcel);
                int versionCode = 0;
                Intent intent = null;
                int resultCode = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            versionCode = ServiceHelper.readInt(parcel, header);
                            break;
                        case '\u0002':
                            resultCode = ServiceHelper.readInt(parcel, header);
                            break;
                        default:
                            ServiceHelper.skipUnknownField(parcel, header);
                            break;
                        case '\u0003':
                            intent = (Intent) ServiceHelper.createParcelable(parcel, header, Intent.CREATOR);
                            break;
                    }
                }
                ServiceHelper.ensureAtEnd(parcel, end);
                return new ResolutionResult(versionCode, resultCode, intent);
            }
            case 5: {
                int end = ServiceHelper.validateObjectHeader(parcel);
                ArrayList stringList = null;
                String stringValue = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            ServiceHelper.skipUnknownField(parcel, header);
                        } else {
                            stringValue = ServiceHelper.createString(parcel, header);
                        }
                    } else {
                        stringList = ServiceHelper.createStringList(parcel, header);
                    }
                }
                ServiceHelper.ensureAtEnd(parcel, end);
                return new ScopeResult(stringValue, stringList);
            }
            case 6: {
                int end = ServiceHelper.validateObjectHeader(parcel);
                int versionCode = 0;
                y_2 request = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            ServiceHelper.skipUnknownField(parcel, header);
                        } else {
                            request = (y_2) ServiceHelper.createParcelable(parcel, header, y_2.CREATOR);
                        }
                    } else {
                        versionCode = ServiceHelper.readInt(parcel, header);
                    }
                }
                ServiceHelper.ensureAtEnd(parcel, end);
                return new AccountRequest(versionCode, request);
            }
            case 7: {
                int end = ServiceHelper.validateObjectHeader(parcel);
                ConnectionStatus status = null;
                int versionCode = 0;
                z_2 response = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                ServiceHelper.skipUnknownField(parcel, header);
                            } else {
                                response = (z_2) ServiceHelper.createParcelable(parcel, header, z_2.CREATOR);
                            }
                        } else {
                            status = (ConnectionStatus) ServiceHelper.createParcelable(parcel, header, ConnectionStatus.CREATOR);
                        }
                    } else {
                        versionCode = ServiceHelper.readInt(parcel, header);
                    }
                }
                ServiceHelper.ensureAtEnd(parcel, end);
                return new AccountResponse(versionCode, status, response);
            }
            case 8:
                return new SavedState(parcel);
            case 9:
                return new ViewSavedState(parcel);
            case 10: {
                Month start = (Month) parcel.readParcelable(Month.class.getClassLoader());
                Month end = (Month) parcel.readParcelable(Month.class.getClassLoader());
                Month openAt = (Month) parcel.readParcelable(Month.class.getClassLoader());
                CalendarConstraints.DateValidator validator = (CalendarConstraints.DateValidator) parcel.readParcelable(CalendarConstraints.DateValidator.class.getClassLoader());
                int firstDayOfWeek = parcel.readInt();
                return new CalendarConstraints(start, end, validator, openAt, firstDayOfWeek);
            }
            case 11:
                return new DateValidatorPointForward(parcel.readLong());
            case 12:
                return Month.create(parcel.readInt(), parcel.readInt());
            case 13:
                return new TimeModel(parcel);
            case 14: {
                int end = ServiceHelper.validateObjectHeader(parcel);
                int versionCode = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ServiceHelper.skipUnknownField(parcel, header);
                    } else {
                        versionCode = ServiceHelper.readInt(parcel, header);
                    }
                }
                ServiceHelper.ensureAtEnd(parcel, end);
                return new IndexStatus(versionCode);
            }
            case 15: {
                int end = ServiceHelper.validateObjectHeader(parcel);
                boolean booleanField1 = false;
                int intField2 = 0;
                String stringField3 = null;
                Bundle bundleField4 = null;
                Bundle bundleField5 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                if (field != 4) {
                                    if (field != 5) {
                                        ServiceHelper.skipUnknownField(parcel, header);
                                    } else {
                                        bundleField5 = ServiceHelper.createBundle(parcel, header);
                                    }
                                } else {
                                    bundleField4 = ServiceHelper.createBundle(parcel, header);
                                }
                            } else {
                                stringField3 = ServiceHelper.createString(parcel, header);
                            }
                        } else {
                            intField2 = ServiceHelper.readInt(parcel, header);
                        }
                    } else {
                        booleanField1 = ServiceHelper.readBoolean(parcel, header);
                    }
                }
                ServiceHelper.ensureAtEnd(parcel, end);
                return new ThingMetadata(booleanField1, intField2, stringField3, bundleField4, bundleField5);
            }
            case 16: {
                int end = ServiceHelper.validateObjectHeader(parcel);
                int versionCode = 0;
                Thing[] things = null;
                String[] stringArrayField3 = null;
                String[] stringArrayField5 = null;
                zzk indexData = null;
                String stringField7 = null;
                String stringField8 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            versionCode = ServiceHelper.readInt(parcel, header);
                            continue;
                        case '\u0002':
                            things = (Thing[]) ServiceHelper.createTypedArray(parcel, header, Thing.CREATOR);
                            continue;
                        case '\u0003':
                            stringArrayField3 = ServiceHelper.createStringArray(parcel, header);
                            continue;
                        case '\u0005':
                            stringArrayField5 = ServiceHelper.createStringArray(parcel, header);
                            continue;
                        case '\u0006':
                            indexData = (zzk) ServiceHelper.createParcelable(parcel, header, zzk.CREATOR);
                            continue;
                        case '\u0007':
                            stringField7 = ServiceHelper.createString(parcel, header);
                            continue;
                        case '\b':
                            stringField8 = ServiceHelper.createString(parcel, header);
                            continue;
                        default:
                            ServiceHelper.skipUnknownField(parcel, header);
                            continue;
                    }
                }
                ServiceHelper.ensureAtEnd(parcel, end);
                return new IndexBatch(versionCode, things, stringArrayField3, stringArrayField5, indexData, stringField7, stringField8);
            }
            default: {
                int end = ServiceHelper.validateObjectHeader(parcel);
                int versionCode = 0;
                Bundle properties = null;
                ThingMetadata metadata = null;
                String id = null;
                String type = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                if (field != 4) {
                                    if (field != 1000) {
                                        ServiceHelper.skipUnknownField(parcel, header);
                                    } else {
                                        versionCode = ServiceHelper.readInt(parcel, header);
                                    }
                                } else {
                                    type = ServiceHelper.createString(parcel, header);
                                }
                            } else {
                                id = ServiceHelper.createString(parcel, header);
                            }
                        } else {
                            metadata = (ThingMetadata) ServiceHelper.createParcelable(parcel, header, ThingMetadata.CREATOR);
                        }
                    } else {
                        properties = ServiceHelper.createBundle(parcel, header);
                    }
                }
                ServiceHelper.ensureAtEnd(parcel, end);
                return new Thing(versionCode, properties, metadata, id, type);
            }
        }
    }
    public MeasurementParcelCreator(int kind) {
        this.kind = kind;
    }
    @Override
    public final Object[] newArray(int kind) {
        switch (this.kind) {
            case 0:
                return new EventParams[kind];
            case 1:
                return new AppEvent[kind];
            case 2:
                return new UserAttribute[kind];
            case 3:
                return new AppMetadata[kind];
            case 4:
                return new ResolutionResult[kind];
            case 5:
                return new ScopeResult[kind];
            case 6:
                return new AccountRequest[kind];
            case 7:
                return new AccountResponse[kind];
            case 8:
                return new SavedState[kind];
            case 9:
                return new ViewSavedState[kind];
            case 10:
                return new CalendarConstraints[kind];
            case 11:
                return new DateValidatorPointForward[kind];
            case 12:
                return new Month[kind];
            case 13:
                return new TimeModel[kind];
            case 14:
                return new IndexStatus[kind];
            case 15:
                return new ThingMetadata[kind];
            case 16:
                return new IndexBatch[kind];
            default:
                return new Thing[kind];
        }
    }
    public static void writeEvent(AppEvent event, Parcel dest, int flags) {
        int headerPosition = Intrinsics.beginObjectHeader(dest, 20293);
        String name = event.name;
        Intrinsics.writeString(dest, 2, name);
        EventParams params = event.params;
        Intrinsics.writeParcelable(dest, 3, params, flags);
        String origin = event.origin;
        Intrinsics.writeString(dest, 4, origin);
        long timestamp = event.timestamp;
        Intrinsics.writeLong(dest, 5, timestamp);
        Intrinsics.finishObjectHeader(dest, headerPosition);
    }
    public static void writeUserAttribute(UserAttribute objectToWrite, Parcel dest) {
        int headerPosition = Intrinsics.beginObjectHeader(dest, 20293);
        int versionCode = objectToWrite.versionCode;
        Intrinsics.writeInt(dest, 1, versionCode);
        String name = objectToWrite.name;
        Intrinsics.writeString(dest, 2, name);
        long timestamp = objectToWrite.timestamp;
        Intrinsics.writeLong(dest, 3, timestamp);
        Long longValue = objectToWrite.longValue;
        if (longValue != null) {
            // field id 4 with the 8-byte size packed into the upper half
            dest.writeInt(524292);
            dest.writeLong(longValue);
        }
        String stringValue = objectToWrite.stringValue;
        Intrinsics.writeString(dest, 6, stringValue);
        String origin = objectToWrite.origin;
        Intrinsics.writeString(dest, 7, origin);
        Double doubleValue = objectToWrite.doubleValue;
        if (doubleValue != null) {
            // field id 8 with the 8-byte size packed into the upper half
            dest.writeInt(524296);
            dest.writeDouble(doubleValue);
        }
        Intrinsics.finishObjectHeader(dest, headerPosition);
    }
}
