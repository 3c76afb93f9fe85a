/*
 * Turns field-numbered parcel data back into objects. The integer code given at construction picks
 * which of 30 target classes is produced. createFromParcel switches on that code, reads an object
 * header that yields an end position, and then loops over the fields. For each field it reads one
 * int header word and uses its low 16 bits to pick a ServiceHelper reader, or skips the field when
 * the id is not recognised. It then passes the end position to validateEnd and calls the target
 * constructor. newArray allocates typed arrays using the same code-to-class mapping, so one
 * instance is tied to a single class. Several branches read nested objects whose classes are built
 * by other branches of the same switch. writeConnectRequest is a separate static writer for j_2
 * values.
 */
package app.parcel.creators;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.i_2;
import com.google.android.gms.common.internal.j_2;
import com.google.android.gms.common.internal.m0_2;
import com.google.android.gms.common.internal.o_2;
import com.google.android.gms.common.internal.q_2;
import com.google.android.gms.common.internal.r_2;
import com.google.android.gms.common.internal.y_2;
import com.google.android.gms.common.internal.z_2;
import com.google.android.gms.internal.ads.zzcaz;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import config.ConfigParcel;
import entries.NameParcel;
import helpers.ServiceHelper;
import app.measurement.events.AppEvent;
import measurement.ConditionalProperty;
import measurement.MeasurementParcel;
import overlay.ServiceInfoParcel;
import pairs.NamedIntParcel;
import pairs.StringPairParcel;
import results.AccountTypeParcel;
import results.BinderParcel;
import results.ResultFeatureParcel;
import results.ResultInfo;
import results.ValueParcel;

/**
 * Parcelable creator that builds one of several parcel types, chosen by {@link #type}.
 */
public final class TypedParcelCreator implements Parcelable.Creator {
    /**
     * Chooses the branch in both createFromParcel and newArray. Values 0 to 28 each select one
     * class. Every other value, including negatives, falls to the default branch, which is
     * MeasurementParcel in both methods. The field is final and set only in the constructor, so an
     * instance cannot switch classes after creation.
     */
    public final int type;

    /**
     * No range check is made here. An unexpected code such as 29 or -1 is stored as given and
     * later handled by the default branch, never rejected.
     */
    public TypedParcelCreator(int type) {
        this.type = type;
    }

    /** Writes the request's fields in the field-numbered parcel layout. */
    public static void writeConnectRequest(j_2 out, Parcel dest, int flags) {
        // The value returned by beginObjectHeader is kept in i and handed back to
        // finishObjectHeader after the last field. The writes between the two calls therefore form
        // one object. Field writes added after the closing call would not fall inside it.
        int i = Intrinsics.beginObjectHeader(dest, 20293);
        // Each write names its field id explicitly, so a reader matches fields by id, not by
        // position. Ids 1 to 8 and 10 to 15 are written here. Id 9 never is, so a reader that has
        // a case for 9 keeps its default for that field.
        Intrinsics.writeString(dest, 1, out.g);
        Intrinsics.writeString(dest, 2, out.h);
        Intrinsics.writeString(dest, 3, out.i);
        // Field 4 carries a long, and field 15 below also carries a long. Every other field in
        // this writer uses a different writer method.
        Intrinsics.writeLong(dest, 4, out.j);
        Intrinsics.writeInt(dest, 5, out.k);
        // flags is passed on unchanged to each nested parcelable write (fields 6, 10 and 11) and
        // to the array write for field 8. The nested objects are therefore written under the same
        // flags as the outer one.
        Intrinsics.writeParcelable(dest, 6, out.l, flags);
        // The value of m goes through the binder-specific writer instead of writeParcelable. A
        // reader has to use a binder reader for field 7 to get it back.
        Intrinsics.writeIBinder(dest, 7, out.m);
        Intrinsics.writeParcelableArray(dest, 8, out.n, flags);
        Intrinsics.writeParcelable(dest, 10, out.o, flags);
        Intrinsics.writeParcelable(dest, 11, out.p, flags);
        // Fields 12 and 14 are booleans. Both sit among string and long fields, so their ids, not
        // their position, are what keeps them apart.
        Intrinsics.writeBoolean(dest, 12, out.q);
        Intrinsics.writeString(dest, 13, out.r);
        Intrinsics.writeBoolean(dest, 14, out.s);
        Intrinsics.writeLong(dest, 15, out.t);
        // Must stay the last call, after every field write, so that all fields, including field
        // 15, fall inside the object opened above.
        Intrinsics.finishObjectHeader(dest, i);
    }

    /**
     * Reads one object starting at the parcel's current position. Every branch follows the same
     * steps: get the end value, loop while dataPosition is below it, read one header int per
     * field, compare its char-cast id, store the value, skip unknown ids, then call validateEnd
     * and construct. Locals start at null, 0, 0.0f or false, except for the few explicit defaults
     * noted in their branches. An id missing from the parcel therefore leaves that default in the
     * result, and an id that appears twice keeps the later value, because each read simply
     * reassigns the local.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = this.type;
        // Each case below reads one class's layout. Field ids are local to a case, so id 2 is an
        // int in one branch and a String or nested object in another.
        switch (i) {
            // Builds a StringParcel from a single field. Only id 15 is read; every other id,
            // including 1 to 14, is skipped. Case 2 reads a StringParcel nested at its own id 10.
            case 0: {
                String field15 = null;
                // The returned value works as an end bound, because the loop condition compares
                // dataPosition against it. It must be obtained before the first field header is
                // read, since each later readInt moves the position forward.
                int readObjectHeader = ServiceHelper.readObjectHeader(parcel);
                // The loop ends once the position reaches or passes the end value. An object with
                // no fields at all skips the loop body, and every local keeps its default.
                while (parcel.dataPosition() < readObjectHeader) {
                    int readInt = parcel.readInt();
                    // Casting the header to char keeps its low 16 bits as an unsigned id from 0 to
                    // 65535, and the upper 16 bits play no part in the test. For example, header
                    // 0x0008000F gives 15 and is read, while 0x0004000E gives 14 and is skipped.
                    if (((char) readInt) != 15) {
                        // An unrecognised field still has to be consumed here. The next
                        // parcel.readInt must land on the following field's header, not inside
                        // this field's payload. The full header word is passed so the helper has
                        // everything the header carries.
                        ServiceHelper.skipUnknownField(parcel, readInt);
                    } else {
                        // The whole header word, not just the id, goes to the reader as well. If
                        // id 15 appears twice, the second string replaces the first.
                        field15 = ServiceHelper.readString(parcel, readInt);
                    }
                }
                // Runs only after the loop has stopped and before the object is built. If it
                // throws, no StringParcel is returned.
                ServiceHelper.validateEnd(parcel, readObjectHeader);
                // Receives null when id 15 never appeared.
                return new StringParcel(field15);
            }
            // Builds a BooleanFlagsParcel from ids 2, 3 and 4, each a boolean that stays false
            // when absent. Id 1 and any id above 4 are skipped.
            case 1: {
                boolean field2 = false;
                boolean field3 = false;
                boolean field4 = false;
                int readObjectHeader = ServiceHelper.readObjectHeader(parcel);
                while (parcel.dataPosition() < readObjectHeader) {
                    int readInt = parcel.readInt();
                    // The cast is done once and held in c, so the chain of tests below compares
                    // the same 16-bit id.
                    char c = (char) readInt;
                    if (c == 2) {
                        field2 = ServiceHelper.readBoolean(parcel, readInt);
                    } else if (c == 3) {
                        field3 = ServiceHelper.readBoolean(parcel, readInt);
                    } else if (c != 4) {
                        ServiceHelper.skipUnknownField(parcel, readInt);
                    } else {
                        field4 = ServiceHelper.readBoolean(parcel, readInt);
                    }
                }
                ServiceHelper.validateEnd(parcel, readObjectHeader);
                // The arguments follow id order 2, 3, 4.
                return new BooleanFlagsParcel(field2, field3, field4);
            }
            // Builds an ExtendedRequestParcel from ids 1 to 25, every one of which has a case.
            // Nested objects sit at id 10 (a StringParcel, the class case 0 builds), id 11 (a
            // Location) and id 19 (a ContextParcel). Lists sit at ids 5, 15 and 22, Bundles at 3,
            // 13 and 14, and the only long at id 2.
            case 2: {
                Location location = null;
                String field17 = null;
                Bundle field3 = null;
                ContextParcel contextParcel = null;
                String field21 = null;
                String field24 = null;
                ArrayList field5 = null;
                StringParcel stringParcel = null;
                String field9 = null;
                Bundle field13 = null;
                String field12 = null;
                ArrayList field15 = null;
                ArrayList field22 = null;
                Bundle field14 = null;
                String field16 = null;
                int field1 = 0;
                int field4 = 0;
                int field7 = 0;
                int field20 = 0;
                int field23 = 0;
                // Id 2 is the one long in this layout. Absent, it stays 0.
                long field2 = 0;
                int field25 = 0;
                boolean field6 = false;
                boolean field8 = false;
                boolean field18 = false;
                int readObjectHeader = ServiceHelper.readObjectHeader(parcel);
                while (parcel.dataPosition() < readObjectHeader) {
                    int readInt = parcel.readInt();
                    // The char literals '\b', '\t', '\n', '\f' and '\r' below are the values 8, 9,
                    // 10, 12 and 13. Together with the numeric labels they form one unbroken run
                    // of ids from 1 to 25.
                    switch ((char) readInt) {
                        case 1:
                            field1 = ServiceHelper.readInt(parcel, readInt);
                            break;
                        case 2:
                            field2 = ServiceHelper.readLong(parcel, readInt);
                            break;
                        case 3:
                            field3 = ServiceHelper.readBundle(parcel, readInt);
                            break;
                        case 4:
                            field4 = ServiceHelper.readInt(parcel, readInt);
                            break;
                        case 5:
                            // Ids 5, 15 and 22 use the same list reader. Each stays null, not
                            // empty, when its id is missing.
                            field5 = ServiceHelper.readTypedArrayList(parcel, readInt);
                            break;
                        case 6:
                            field6 = ServiceHelper.readBoolean(parcel, readInt);
                            break;
                        case 7:
                            field7 = ServiceHelper.readInt(parcel, readInt);
                            break;
                        case '\b':
                            field8 = ServiceHelper.readBoolean(parcel, readInt);
                            break;
                        case '\t':
                            field9 = ServiceHelper.readString(parcel, readInt);
                            break;
                        case '\n':
                            // The readParcelable result is cast to the type whose CREATOR was
                            // passed in. If id 10 is absent, stringParcel stays null and the
                            // constructor receives null in that slot.
                            stringParcel = (StringParcel) ServiceHelper.readParcelable(parcel, readInt, StringParcel.CREATOR);
                            break;
                        case 11:
                            // Location's own CREATOR decodes the nested payload, so its layout is
                            // Location's rather than the field-numbered scheme used by this class.
                            location = (Location) ServiceHelper.readParcelable(parcel, readInt, Location.CREATOR);
                            break;
                        case '\f':
                            field12 = ServiceHelper.readString(parcel, readInt);
                            break;
                        case '\r':
                            field13 = ServiceHelper.readBundle(parcel, readInt);
                            break;
                        case 14:
                            field14 = ServiceHelper.readBundle(parcel, readInt);
                            break;
                        case 15:
                            field15 = ServiceHelper.readTypedArrayList(parcel, readInt);
                            break;
                        case 16:
                            field16 = ServiceHelper.readString(parcel, readInt);
                            break;
                        case 17:
                            field17 = ServiceHelper.readString(parcel, readInt);
                            break;
                        case 18:
                            field18 = ServiceHelper.readBoolean(parcel, readInt);
                            break;
                        case 19:
                            // The nested ContextParcel is read through ContextParcel.CREATOR, so
                            // it comes back from that class's own reader.
                            contextParcel = (ContextParcel) ServiceHelper.readParcelable(parcel, readInt, ContextParcel.CREATOR);
                            break;
                        case 20:
                            field20 = ServiceHelper.readInt(parcel, readInt);
                            break;
                        case 21:
                            field21 = ServiceHelper.readString(parcel, readInt);
                            break;
                        case 22:
                            field22 = ServiceHelper.readTypedArrayList(parcel, readInt);
                            break;
                        case 23:
                            field23 = ServiceHelper.readInt(parcel, readInt);
                            break;
                        case 24:
                            field24 = ServiceHelper.readString(parcel, readInt);
                            break;
                        case 25:
                            field25 = ServiceHelper.readInt(parcel, readInt);
                            break;
                        default:
                            ServiceHelper.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                ServiceHelper.validateEnd(parcel, readObjectHeader);
                // Arguments run in ascending id order from 1 to 25, with the nested objects in the
                // slots for ids 10, 11 and 19.
                return new ExtendedRequestParcel(field1, field2, field3, field4, field5, field6, field7, field8, field9, stringParcel, location, field12, field13, field14, field15, field16, field17, field18, contextParcel, field20, field21, field22, field23, field24, field25);
            }
            // Builds a SettingsParcel from ids 2 to 16. Ints sit at 3, 4, 6 and 7, a String at 2,
            // and booleans at 5 and 9 to 16. Id 8 holds an array of SettingsParcel, so one
            // settings object can contain further settings objects. Id 1 is skipped.
            case 3: {
                String field2 = null;
                SettingsParcel[] settingsParcels = null;
                int field3 = 0;
                int field4 = 0;
                int field6 = 0;
                int field7 = 0;
                boolean field5 = false;
                boolean field9 = false;
                boolean field10 = false;
                boolean field11 = false;
                boolean field12 = false;
                boolean field13 = false;
                boolean field14 = false;
                boolean field15 = false;
                boolean field16 = false;
                int readObjectHeader = ServiceHelper.readObjectHeader(parcel);
                while (parcel.dataPosition() < readObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            field2 = ServiceHelper.readString(parcel, readInt);
                            break;
                        case 3:
                            field3 = ServiceHelper.readInt(parcel, readInt);
                            break;
                        case 4:
                            field4 = ServiceHelper.readInt(parcel, readInt);
                            break;
                        case 5:
                            field5 = ServiceHelper.readBoolean(parcel, readInt);
                            break;
                        case 6:
                            field6 = ServiceHelper.readInt(parcel, readInt);
                            break;
                        case 7:
                            field7 = ServiceHelper.readInt(parcel, readInt);
                            break;
                        case '\b':
                            // The array elements are decoded by SettingsParcel.CREATOR, the class
                            // this branch itself constructs. Each element is therefore read with
                            // the field layout listed for this branch. When id 8 is absent, the
                            // constructor gets null.
                            settingsParcels = (SettingsParcel[]) ServiceHelper.readTypedArray(parcel, readInt, SettingsParcel.CREATOR);
                            break;
                        case '\t':
                            field9 = ServiceHelper.readBoolean(parcel, readInt);
                            break;
                        case '\n':
                            field10 = ServiceHelper.readBoolean(parcel, readInt);
                            break;
                        case 11:
                            field11 = ServiceHelper.readBoolean(parcel, readInt);
                            break;
                        case '\f':
                            field12 = ServiceHelper.readBoolean(parcel, readInt);
                            break;
                        case '\r':
                            field13 = ServiceHelper.readBoolean(parcel, readInt);
                            break;
                        case 14:
                            field14 = ServiceHelper.readBoolean(parcel, readInt);
                            break;
                        case 15:
                            field15 = ServiceHelper.readBoolean(parcel, readInt);
                            break;
                        case 16:
                            field16 = ServiceHelper.readBoolean(parcel, readInt);
                            break;
                        default:
                            ServiceHelper.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                ServiceHelper.validateEnd(parcel, readObjectHeader);
                // Arguments follow ascending id order, with the nested array in the slot for id 8.
                return new SettingsParcel(field2, field3, field4, field5, field6, field7, settingsParcels, field9, field10, field11, field12, field13, field14, field15, field16);
            }
            // Builds an IdentifierParcel from ints at ids 1 and 2, a String at id 3 and a long at
            // id 4.
            case 4: {
                long field4 = 0;
                String field3 = null;
                int field1 = 0;
                int field2 = 0;
                int readObjectHeader = ServiceHelper.readObjectHeader(parcel);
                while (parcel.dataPosition() < readObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        field1 = ServiceHelper.readInt(parcel, readInt);
                    } else if (c == 2) {
                        field2 = ServiceHelper.readInt(parcel, readInt);
                    } else if (c == 3) {
                        field3 = ServiceHelper.readString(parcel, readInt);
                    } else if (c != 4) {
                        ServiceHelper.skipUnknownField(parcel, readInt);
                    } else {
                        field4 = ServiceHelper.readLong(parcel, readInt);
                    }
                }
                ServiceHelper.validateEnd(parcel, readObjectHeader);
                // The constructor receives the long from id 4 before the String from id 3. This
                // order follows the constructor's parameter types, not id order, so reordering
                // these two arguments would not line up with its parameter types.
                return new IdentifierParcel(field1, field2, field4, field3);
            }
            // Builds an EventParcel from ids 1 to 8. Id 1 is a String, id 2 a long, id 3 a nested
            // ParcelableInfo, id 4 a Bundle, and ids 5 to 8 are Strings.
            case 5: {
                long field2 = 0;
                String field1 = null;
                ParcelableInfo parcelableInfo = null;
                Bundle field4 = null;
                String field5 = null;
                String field6 = null;
                String field7 = null;
                String field8 = null;
                int readObjectHeader = ServiceHelper.readObjectHeader(parcel);
                while (parcel.dataPosition() < readObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = ServiceHelper.readString(parcel, readInt);
                            break;
                        case 2:
                            field2 = ServiceHelper.readLong(parcel, readInt);
                            break;
                        case 3:
                            // The nested object is decoded by ParcelableInfo.CREATOR and stays
                            // null when id 3 is missing.
                            parcelableInfo = (ParcelableInfo) ServiceHelper.readParcelable(parcel, readInt, ParcelableInfo.CREATOR);
                            break;
                        case 4:
                            field4 = ServiceHelper.readBundle(parcel, readInt);
                            break;
                        case 5:
                            field5 = ServiceHelper.readString(parcel, readInt);
                            break;
                        case 6:
                            field6 = ServiceHelper.readString(parcel, readInt);
                            break;
                        case 7:
                            field7 = ServiceHelper.readString(parcel, readInt);
                            break;
                        case '\b':
                            field8 = ServiceHelper.readString(parcel, readInt);
                            break;
                        default:
                            ServiceHelper.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                ServiceHelper.validateEnd(parcel, readObjectHeader);
                // Arguments follow ascending id order 1 to 8.
                return new EventParcel(field1, field2, parcelableInfo, field4, field5, field6, field7, field8);
            }
            // Builds an IntParcel from the single int at id 2. A parcel without id 2 yields an
            // IntParcel holding 0.
            case 6: {
                int readObjectHeader = ServiceHelper.readObjectHeader(parcel);
                int field2 = 0;
                while (parcel.dataPosition() < readObjectHeader) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 2) {
                        ServiceHelper.skipUnknownField(parcel, readInt);
                    } else {
                        field2 = ServiceHelper.readInt(parcel, readInt);
                    }
                }
                ServiceHelper.validateEnd(parcel, readObjectHeader);
                return new IntParcel(field2);
            }
            // Builds a ServiceInfoParcel. Ids 2 to 8 are Strings, id 9 an Intent, id 10 a strong
            // binder and id 11 a boolean. Id 1 is not read. Case 8 reads this same class nested at
            // its id 2.
            case 7: {
                boolean field11 = false;
                String field2 = null;
                String field3 = null;
                String field4 = null;
                String field5 = null;
                String field6 = null;
                String field7 = null;
                String field8 = null;
                Intent intent = null;
                IBinder binder = null;
                int readObjectHeader = ServiceHelper.readObjectHeader(parcel);
                while (parcel.dataPosition() < readObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            field2 = ServiceHelper.readString(parcel, readInt);
                            break;
                        case 3:
                            field3 = ServiceHelper.readString(parcel, readInt);
                            break;
                        case 4:
                            field4 = ServiceHelper.readString(parcel, readInt);
                            break;
                        case 5:
                            field5 = ServiceHelper.readString(parcel, readInt);
                            break;
                        case 6:
                            field6 = ServiceHelper.readString(parcel, readInt);
                            break;
                        case 7:
                            field7 = ServiceHelper.readString(parcel, readInt);
                            break;
                        case '\b':
                            field8 = ServiceHelper.readString(parcel, readInt);
                            break;
                        case '\t':
                            // Intent is decoded by its platform CREATOR. A missing id 9 leaves
                            // intent null.
                            intent = (Intent) ServiceHelper.readParcelable(parcel, readInt, Intent.CREATOR);
                            break;
                        case '\n':
                            // Binder fields use readStrongBinder instead of readParcelable,
                            // matching fields written as binders. Absent, the binder is null.
                            binder = ServiceHelper.readStrongBinder(parcel, readInt);
                            break;
                        case 11:
                            field11 = ServiceHelper.readBoolean(parcel, readInt);
                            break;
                        default:
                            ServiceHelper.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                ServiceHelper.validateEnd(parcel, readObjectHeader);
                // Arguments follow ascending id order 2 to 11.
                return new ServiceInfoParcel(field2, field3, field4, field5, field6, field7, field8, intent, binder, field11);
            }
            // Builds an AdOverlayInfoParcel from 23 field ids between 2 and 29. Ids 15 and 20 to
            // 23 have no case and go to the skip path. Nested objects are a ServiceInfoParcel (the
            // class case 7 builds) at id 2, a zzcaz at id 14 and a ConfigParcel (the class case 10
            // builds) at id 17. Nine fields are binders: 3, 4, 5, 6, 10, 18, 26, 27 and 28.
            case 8: {
                ConfigParcel configParcel = null;
                zzcaz field14 = null;
                ServiceInfoParcel serviceInfoParcel = null;
                IBinder field3 = null;
                IBinder field5 = null;
                IBinder field6 = null;
                IBinder field18 = null;
                String field16 = null;
                String field7 = null;
                IBinder field10 = null;
                String field9 = null;
                String field13 = null;
                IBinder field27 = null;
                IBinder field28 = null;
                String field19 = null;
                String field24 = null;
                IBinder field26 = null;
                IBinder field4 = null;
                String field25 = null;
                int field11 = 0;
                int field12 = 0;
                boolean field8 = false;
                boolean field29 = false;
                int readObjectHeader = ServiceHelper.readObjectHeader(parcel);
                while (parcel.dataPosition() < readObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            // The nested ServiceInfoParcel is read through that class's CREATOR.
                            // When this creator handles it, it applies the layout described for
                            // case 7.
                            serviceInfoParcel = (ServiceInfoParcel) ServiceHelper.readParcelable(parcel, readInt, ServiceInfoParcel.CREATOR);
                            break;
                        case 3:
                            field3 = ServiceHelper.readStrongBinder(parcel, readInt);
                            break;
                        case 4:
                            field4 = ServiceHelper.readStrongBinder(parcel, readInt);
                            break;
                        case 5:
                            field5 = ServiceHelper.readStrongBinder(parcel, readInt);
                            break;
                        case 6:
                            field6 = ServiceHelper.readStrongBinder(parcel, readInt);
                            break;
                        case 7:
                            field7 = ServiceHelper.readString(parcel, readInt);
                            break;
                        case '\b':
                            field8 = ServiceHelper.readBoolean(parcel, readInt);
                            break;
                        case '\t':
                            field9 = ServiceHelper.readString(parcel, readInt);
                            break;
                        case '\n':
                            field10 = ServiceHelper.readStrongBinder(parcel, readInt);
                            break;
                        case 11:
                            field11 = ServiceHelper.readInt(parcel, readInt);
                            break;
                        case '\f':
                            field12 = ServiceHelper.readInt(parcel, readInt);
                            break;
                        case '\r':
                            field13 = ServiceHelper.readString(parcel, readInt);
                            break;
                        case 14:
                            // The zzcaz value is decoded by zzcaz.CREATOR. Nothing about its
                            // contents is read here.
                            field14 = (zzcaz) ServiceHelper.readParcelable(parcel, readInt, zzcaz.CREATOR);
                            break;
                        case 16:
                            field16 = ServiceHelper.readString(parcel, readInt);
                            break;
                        case 17:
                            // The nested ConfigParcel is decoded through ConfigParcel.CREATOR and
                            // stays null when id 17 is absent.
                            configParcel = (ConfigParcel) ServiceHelper.readParcelable(parcel, readInt, ConfigParcel.CREATOR);
                            break;
                        case 18:
                            field18 = ServiceHelper.readStrongBinder(parcel, readInt);
                            break;
                        case 19:
                            field19 = ServiceHelper.readString(parcel, readInt);
                            break;
                        case 24:
                            field24 = ServiceHelper.readString(parcel, readInt);
                            break;
                        case 25:
                            field25 = ServiceHelper.readString(parcel, readInt);
                            break;
                        case 26:
                            field26 = ServiceHelper.readStrongBinder(parcel, readInt);
                            break;
                        case 27:
                            field27 = ServiceHelper.readStrongBinder(parcel, readInt);
                            break;
                        case 28:
                            field28 = ServiceHelper.readStrongBinder(parcel, readInt);
                            break;
                        case 29:
                            field29 = ServiceHelper.readBoolean(parcel, readInt);
                            break;
                        // Ids 15, 20, 21, 22 and 23, along with id 1 and anything above 29, end up
                        // here.
                        default:
                            ServiceHelper.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                ServiceHelper.validateEnd(parcel, readObjectHeader);
                // The 23 arguments follow ascending id order. The nested objects take the slots
                // for ids 2, 14 and 17, and the missing ids leave no gap in the argument list.
                return new AdOverlayInfoParcel(serviceInfoParcel, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field16, configParcel, field18, field19, field24, field25, field26, field27, field28, field29);
            }
            // Builds a NameParcel from a String at id 1 and an int at id 2. The layout matches
            // case 12, but the result is a different class.
            case 9: {
                int readObjectHeader = ServiceHelper.readObjectHeader(parcel);
                String field1 = null;
                int field2 = 0;
                while (parcel.dataPosition() < readObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        field1 = ServiceHelper.readString(parcel, readInt);
                    } else if (c != 2) {
                        ServiceHelper.skipUnknownField(parcel, readInt);
                    } else {
                        field2 = ServiceHelper.readInt(parcel, readInt);
                    }
                }
                ServiceHelper.validateEnd(parcel, readObjectHeader);
                // An empty object gives a NameParcel with null and 0.
                return new NameParcel(field1, field2);
            }
            // Builds a ConfigParcel from ids 2 to 10. Booleans sit at 2, 3, 5, 8, 9 and 10, a
            // String at 4, a float at 6 and an int at 7. Id 1 is skipped.
            case 10: {
                boolean field2 = false;
                boolean field3 = false;
                String field4 = null;
                float field6 = 0.0f;
                boolean field5 = false;
                int field7 = 0;
                boolean field8 = false;
                boolean field9 = false;
                boolean field10 = false;
                int readObjectHeader = ServiceHelper.readObjectHeader(parcel);
                while (parcel.dataPosition() < readObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            field2 = ServiceHelper.readBoolean(parcel, readInt);
                            break;
                        case 3:
                            field3 = ServiceHelper.readBoolean(parcel, readInt);
                            break;
                        case 4:
                            field4 = ServiceHelper.readString(parcel, readInt);
                            break;
                        case 5:
                            field5 = ServiceHelper.readBoolean(parcel, readInt);
                            break;
                        case 6:
                            // The float is the one field read directly from the Parcel here
                            // instead of through a typed ServiceHelper reader. enforceSize is
                            // called first with 4, the byte width of the 32-bit float that
                            // Parcel.readFloat then takes, so the header is checked against that
                            // width before reading.
                            ServiceHelper.enforceSize(parcel, readInt, 4);
                            field6 = parcel.readFloat();
                            break;
                        case 7:
                            field7 = ServiceHelper.readInt(parcel, readInt);
                            break;
                        case '\b':
                            field8 = ServiceHelper.readBoolean(parcel, readInt);
                            break;
                        case '\t':
                            field9 = ServiceHelper.readBoolean(parcel, readInt);
                            break;
                        case '\n':
                            field10 = ServiceHelper.readBoolean(parcel, readInt);
                            break;
                        default:
                            ServiceHelper.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                ServiceHelper.validateEnd(parcel, readObjectHeader);
                // A missing id 6 leaves the float at 0.0f. Arguments follow ascending id order.
                return new ConfigParcel(field2, field3, field4, field5, field6, field7, field8, field9, field10);
            }
            // Builds a StringPairParcel from two Strings at ids 1 and 2. Either one is null when
            // absent.
            case 11: {
                int readObjectHeader = ServiceHelper.readObjectHeader(parcel);
                String field1 = null;
                String field2 = null;
                while (parcel.dataPosition() < readObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        field1 = ServiceHelper.readString(parcel, readInt);
                    } else if (c != 2) {
                        ServiceHelper.skipUnknownField(parcel, readInt);
                    } else {
                        field2 = ServiceHelper.readString(parcel, readInt);
                    }
                }
                ServiceHelper.validateEnd(parcel, readObjectHeader);
                return new StringPairParcel(field1, field2);
            }
            // Builds a NamedIntParcel with the same two-field layout as case 9: a String at id 1
            // and an int at id 2.
            case 12: {
                int readObjectHeader = ServiceHelper.readObjectHeader(parcel);
                String field1 = null;
                int field2 = 0;
                while (parcel.dataPosition() < readObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        field1 = ServiceHelper.readString(parcel, readInt);
                    } else if (c != 2) {
                        ServiceHelper.skipUnknownField(parcel, readInt);
                    } else {
                        field2 = ServiceHelper.readInt(parcel, readInt);
                    }
                }
                ServiceHelper.validateEnd(parcel, readObjectHeader);
                return new NamedIntParcel(field1, field2);
            }
            // Builds a GoogleSignInAccount from ids 1 to 12. Id 1 is an int, id 6 a Uri, id 8 a
            // long and id 10 a list of Scope, the class case 14 builds. The rest are Strings. Case
            // 18 reads this class nested at its id 4.
            case 13: {
                ArrayList field10 = null;
                String field2 = null;
                String field3 = null;
                String field4 = null;
                String field5 = null;
                String field7 = null;
                String field9 = null;
                Uri uri = null;
                String field11 = null;
                String field12 = null;
                long field8 = 0;
                int field1 = 0;
                int readObjectHeader = ServiceHelper.readObjectHeader(parcel);
                while (parcel.dataPosition() < readObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = ServiceHelper.readInt(parcel, readInt);
                            break;
                        case 2:
                            field2 = ServiceHelper.readString(parcel, readInt);
                            break;
                        case 3:
                            field3 = ServiceHelper.readString(parcel, readInt);
                            break;
                        case 4:
                            field4 = ServiceHelper.readString(parcel, readInt);
                            break;
                        case 5:
                            field5 = ServiceHelper.readString(parcel, readInt);
                            break;
                        case 6:
                            uri = (Uri) ServiceHelper.readParcelable(parcel, readInt, Uri.CREATOR);
                            break;
                        case 7:
                            field7 = ServiceHelper.readString(parcel, readInt);
                            break;
                        case '\b':
                            field8 = ServiceHelper.readLong(parcel, readInt);
                            break;
                        case '\t':
                            field9 = ServiceHelper.readString(parcel, readInt);
                            break;
                        case '\n':
                            // The Scope list is read inline instead of through a helper. readSize
                            // gives the field's payload size from the header, and dataPosition
                            // records where that payload starts.
                            Parcelable.Creator<Scope> creator = Scope.CREATOR;
                            int readSize = ServiceHelper.readSize(parcel, readInt);
                            int dataPosition = parcel.dataPosition();
                            // A zero-size field yields null, not an empty list. In that case no
                            // payload follows, so the position needs no adjustment.
                            if (readSize == 0) {
                                field10 = null;
                            } else {
                                // After createTypedArrayList, the position is reset to start plus
                                // size, so the next header is read exactly where this field's
                                // payload ends. For example, with a size of 40 and a start of 200,
                                // reading resumes at 240 no matter where the list read stopped.
                                field10 = parcel.createTypedArrayList(creator);
                                parcel.setDataPosition(dataPosition + readSize);
                            }
                            break;
                        case 11:
                            field11 = ServiceHelper.readString(parcel, readInt);
                            break;
                        case '\f':
                            field12 = ServiceHelper.readString(parcel, readInt);
                            break;
                        default:
                            ServiceHelper.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                ServiceHelper.validateEnd(parcel, readObjectHeader);
                // The twelve arguments follow ascending id order, with the Uri at id 6 and the
                // Scope list at id 10.
                return new GoogleSignInAccount(field1, field2, field3, field4, field5, uri, field7, field8, field9, field10, field11, field12);
            }
            // Builds a Scope from an int at id 1 and a String at id 2. Cases 13 and 23 read Scope
            // values nested, as a list and as an array.
            case 14: {
                int readObjectHeader = ServiceHelper.readObjectHeader(parcel);
                String field2 = null;
                int field1 = 0;
                while (parcel.dataPosition() < readObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        field1 = ServiceHelper.readInt(parcel, readInt);
                    } else if (c != 2) {
                        ServiceHelper.skipUnknownField(parcel, readInt);
                    } else {
                        field2 = ServiceHelper.readString(parcel, readInt);
                    }
                }
                ServiceHelper.validateEnd(parcel, readObjectHeader);
                // An empty object gives a Scope with 0 and null.
                return new Scope(field1, field2);
            }
            // Builds a Status. Id 1 is an int, id 2 a String, id 3 a PendingIntent, id 4 a
            // ResultInfo (the class case 24 builds) and id 1000 another int. Because the id is
            // compared as a 16-bit char, 1000 fits and matches like any small id.
            case 15: {
                int field1 = 0;
                int field1000 = 0;
                String field2 = null;
                PendingIntent pendingIntent = null;
                ResultInfo resultInfo = null;
                int readObjectHeader = ServiceHelper.readObjectHeader(parcel);
                while (parcel.dataPosition() < readObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        field1 = ServiceHelper.readInt(parcel, readInt);
                    } else if (c == 2) {
                        field2 = ServiceHelper.readString(parcel, readInt);
                    } else if (c == 3) {
                        pendingIntent = (PendingIntent) ServiceHelper.readParcelable(parcel, readInt, PendingIntent.CREATOR);
                    } else if (c == 4) {
                        resultInfo = (ResultInfo) ServiceHelper.readParcelable(parcel, readInt, ResultInfo.CREATOR);
                    } else if (c != 1000) {
                        ServiceHelper.skipUnknownField(parcel, readInt);
                    } else {
                        field1000 = ServiceHelper.readInt(parcel, readInt);
                    }
                }
                ServiceHelper.validateEnd(parcel, readObjectHeader);
                // The value from id 1000 is the first constructor argument, ahead of id 1. The
                // argument order is 1000, 1, 2, 3, 4.
                return new Status(field1000, field1, field2, pendingIntent, resultInfo);
            }
            // Builds an r_2 from an int at id 1 and a list of o_2 at id 2. Those elements are of
            // the class case 17 builds.
            case 16: {
                int readObjectHeader = ServiceHelper.readObjectHeader(parcel);
                int field1 = 0;
                ArrayList field2 = null;
                while (parcel.dataPosition() < readObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        field1 = ServiceHelper.readInt(parcel, readInt);
                    } else if (c != 2) {
                        ServiceHelper.skipUnknownField(parcel, readInt);
                    } else {
                        // Same inline list pattern as the Scope list in case 13. A zero size gives
                        // null. Otherwise the list is built and the position is moved to the start
                        // plus size, so the next header is read from the right place.
                        Parcelable.Creator<o_2> creator = o_2.CREATOR;
                        int readSize = ServiceHelper.readSize(parcel, readInt);
                        int dataPosition = parcel.dataPosition();
                        if (readSize == 0) {
                            field2 = null;
                        } else {
                            field2 = parcel.createTypedArrayList(creator);
                            parcel.setDataPosition(dataPosition + readSize);
                        }
                    }
                }
                ServiceHelper.validateEnd(parcel, readObjectHeader);
                return new r_2(field1, field2);
            }
            // Builds an o_2 from ids 1 to 9. Ints sit at 1, 2, 3, 8 and 9, longs at 4 and 5, and
            // Strings at 6 and 7.
            case 17: {
                // Unlike the other ints, this one starts at -1. A parcel without id 9 passes -1 as
                // the last constructor argument, while one that carries id 9 with value 0 passes
                // 0, so the two cases stay distinguishable.
                int field9 = -1;
                String field6 = null;
                int field1 = 0;
                int field2 = 0;
                int field3 = 0;
                long field4 = 0;
                long field5 = 0;
                int field8 = 0;
                String field7 = null;
                int readObjectHeader = ServiceHelper.readObjectHeader(parcel);
                while (parcel.dataPosition() < readObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = ServiceHelper.readInt(parcel, readInt);
                            break;
                        case 2:
                            field2 = ServiceHelper.readInt(parcel, readInt);
                            break;
                        case 3:
                            field3 = ServiceHelper.readInt(parcel, readInt);
                            break;
                        case 4:
                            field4 = ServiceHelper.readLong(parcel, readInt);
                            break;
                        case 5:
                            field5 = ServiceHelper.readLong(parcel, readInt);
                            break;
                        case 6:
                            field6 = ServiceHelper.readString(parcel, readInt);
                            break;
                        case 7:
                            field7 = ServiceHelper.readString(parcel, readInt);
                            break;
                        case '\b':
                            field8 = ServiceHelper.readInt(parcel, readInt);
                            break;
                        case '\t':
                            field9 = ServiceHelper.readInt(parcel, readInt);
                            break;
                        default:
                            ServiceHelper.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                ServiceHelper.validateEnd(parcel, readObjectHeader);
                // Arguments follow ascending id order 1 to 9.
                return new o_2(field1, field2, field3, field4, field5, field6, field7, field8, field9);
            }
            // Builds a y_2 from an int at id 1, an Account at id 2, an int at id 3 and a
            // GoogleSignInAccount at id 4. The last one is decoded through that class's CREATOR,
            // and for this creator that means the layout of case 13.
            case 18: {
                Account account = null;
                GoogleSignInAccount googleSignInAccount = null;
                int field1 = 0;
                int field3 = 0;
                int readObjectHeader = ServiceHelper.readObjectHeader(parcel);
                while (parcel.dataPosition() < readObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        field1 = ServiceHelper.readInt(parcel, readInt);
                    } else if (c == 2) {
                        account = (Account) ServiceHelper.readParcelable(parcel, readInt, Account.CREATOR);
                    } else if (c == 3) {
                        field3 = ServiceHelper.readInt(parcel, readInt);
                    } else if (c != 4) {
                        ServiceHelper.skipUnknownField(parcel, readInt);
                    } else {
                        googleSignInAccount = (GoogleSignInAccount) ServiceHelper.readParcelable(parcel, readInt, GoogleSignInAccount.CREATOR);
                    }
                }
                ServiceHelper.validateEnd(parcel, readObjectHeader);
                // Either nested object stays null when its id is missing. The arguments follow ids
                // 1 to 4.
                return new y_2(field1, account, field3, googleSignInAccount);
            }
            // Builds a z_2 from an int at id 1, a strong binder at id 2, a ResultInfo at id 3 and
            // booleans at ids 4 and 5.
            case 19: {
                int readObjectHeader = ServiceHelper.readObjectHeader(parcel);
                boolean field5 = false;
                boolean field4 = false;
                IBinder binder = null;
                ResultInfo resultInfo = null;
                int field1 = 0;
                while (parcel.dataPosition() < readObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        field1 = ServiceHelper.readInt(parcel, readInt);
                    } else if (c == 2) {
                        binder = ServiceHelper.readStrongBinder(parcel, readInt);
                    } else if (c == 3) {
                        resultInfo = (ResultInfo) ServiceHelper.readParcelable(parcel, readInt, ResultInfo.CREATOR);
                    } else if (c == 4) {
                        field4 = ServiceHelper.readBoolean(parcel, readInt);
                    } else if (c != 5) {
                        ServiceHelper.skipUnknownField(parcel, readInt);
                    } else {
                        field5 = ServiceHelper.readBoolean(parcel, readInt);
                    }
                }
                ServiceHelper.validateEnd(parcel, readObjectHeader);
                // Arguments follow ids 1 to 5. A missing binder or ResultInfo is passed as null.
                return new z_2(field1, binder, resultInfo, field4, field5);
            }
            // Builds a q_2 from an int at id 1, booleans at 2 and 3, and ints at 4 and 5. Case 22
            // reads this class nested at its id 1.
            case 20: {
                boolean field2 = false;
                boolean field3 = false;
                int readObjectHeader = ServiceHelper.readObjectHeader(parcel);
                int field1 = 0;
                int field4 = 0;
                int field5 = 0;
                while (parcel.dataPosition() < readObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        field1 = ServiceHelper.readInt(parcel, readInt);
                    } else if (c == 2) {
                        field2 = ServiceHelper.readBoolean(parcel, readInt);
                    } else if (c == 3) {
                        field3 = ServiceHelper.readBoolean(parcel, readInt);
                    } else if (c == 4) {
                        field4 = ServiceHelper.readInt(parcel, readInt);
                    } else if (c != 5) {
                        ServiceHelper.skipUnknownField(parcel, readInt);
                    } else {
                        field5 = ServiceHelper.readInt(parcel, readInt);
                    }
                }
                ServiceHelper.validateEnd(parcel, readObjectHeader);
                // An empty object gives a q_2 with zeros and false.
                return new q_2(field1, field2, field3, field4, field5);
            }
            // Builds an m0_2 from a Bundle at id 1, a ResultFeatureParcel array at id 2 (the class
            // case 25 builds), an int at id 3 and an i_2 at id 4 (the class case 22 builds).
            case 21: {
                ResultFeatureParcel[] resultFeatureParcels = null;
                i_2 field4 = null;
                Bundle bundle = null;
                int field3 = 0;
                int readObjectHeader = ServiceHelper.readObjectHeader(parcel);
                while (parcel.dataPosition() < readObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        bundle = ServiceHelper.readBundle(parcel, readInt);
                    } else if (c == 2) {
                        resultFeatureParcels = (ResultFeatureParcel[]) ServiceHelper.readTypedArray(parcel, readInt, ResultFeatureParcel.CREATOR);
                    } else if (c == 3) {
                        field3 = ServiceHelper.readInt(parcel, readInt);
                    } else if (c != 4) {
                        ServiceHelper.skipUnknownField(parcel, readInt);
                    } else {
                        field4 = (i_2) ServiceHelper.readParcelable(parcel, readInt, i_2.CREATOR);
                    }
                }
                ServiceHelper.validateEnd(parcel, readObjectHeader);
                // Arguments follow ids 1 to 4. The array and the nested i_2 are null when absent.
                return new m0_2(bundle, resultFeatureParcels, field3, field4);
            }
            // Builds an i_2 from a q_2 at id 1, booleans at 2 and 3, an int array at 4, an int at
            // 5 and another int array at 6.
            case 22: {
                boolean field2 = false;
                boolean field3 = false;
                int field5 = 0;
                int[] field4 = null;
                int[] field6 = null;
                q_2 field1 = null;
                int readObjectHeader = ServiceHelper.readObjectHeader(parcel);
                while (parcel.dataPosition() < readObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = (q_2) ServiceHelper.readParcelable(parcel, readInt, q_2.CREATOR);
                            break;
                        case 2:
                            field2 = ServiceHelper.readBoolean(parcel, readInt);
                            break;
                        case 3:
                            field3 = ServiceHelper.readBoolean(parcel, readInt);
                            break;
                        case 4: {
                            // Int arrays use the same size-and-reposition pattern as the lists.
                            // The payload start is recorded, the array is built, and the position
                            // is then set to the start plus size.
                            int readSize = ServiceHelper.readSize(parcel, readInt);
                            int dataPosition = parcel.dataPosition();
                            // A zero-size field gives a null array, not a zero-length one.
                            if (readSize == 0) {
                                field4 = null;
                                break;
                            } else {
                                // For example, a size of 12 at position 80 builds the array and
                                // resumes at 92, whatever createIntArray consumed.
                                field4 = parcel.createIntArray();
                                parcel.setDataPosition(dataPosition + readSize);
                                break;
                            }
                        }
                        case 5:
                            field5 = ServiceHelper.readInt(parcel, readInt);
                            break;
                        case 6: {
                            int readSize = ServiceHelper.readSize(parcel, readInt);
                            int dataPosition = parcel.dataPosition();
                            if (readSize == 0) {
                                field6 = null;
                                break;
                            } else {
                                field6 = parcel.createIntArray();
                                parcel.setDataPosition(dataPosition + readSize);
                                break;
                            }
                        }
                        default:
                            ServiceHelper.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                ServiceHelper.validateEnd(parcel, readObjectHeader);
                // Arguments follow ascending id order 1 to 6.
                return new i_2(field1, field2, field3, field4, field5, field6);
            }
            // Builds a j_2 from ids 1 to 8 and 10 to 15. Id 9 has no case and is skipped. Several
            // locals start from non-null defaults, so a missing field does not always turn into
            // null.
            case 23: {
                int readObjectHeader = ServiceHelper.readObjectHeader(parcel);
                int field1 = 0;
                int field2 = 0;
                int field3 = 0;
                String field4 = null;
                int field13 = 0;
                IBinder binder = null;
                // When id 6 is absent, the constructor receives the static j_2.u reference itself
                // instead of null.
                Scope[] field6 = j_2.u;
                // A new Bundle is created on every call. A missing id 7 therefore yields an empty
                // Bundle instead of null, and when id 7 is present this Bundle is simply replaced.
                Bundle field7 = new Bundle();
                // When ids 10 and 11 are absent, they default to the static j_2.v reference.
                ResultFeatureParcel[] field10 = j_2.v;
                // field11 takes the value field10 holds right now, which is j_2.v, before the loop
                // starts. Reading id 10 later changes only field10. Without id 11, field11 stays
                // j_2.v even when id 10 supplied a new array.
                ResultFeatureParcel[] field11 = field10;
                boolean field12 = false;
                boolean field14 = false;
                Account account = null;
                String field15 = null;
                while (parcel.dataPosition() < readObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = ServiceHelper.readInt(parcel, readInt);
                            break;
                        case 2:
                            field2 = ServiceHelper.readInt(parcel, readInt);
                            break;
                        case 3:
                            field3 = ServiceHelper.readInt(parcel, readInt);
                            break;
                        case 4:
                            field4 = ServiceHelper.readString(parcel, readInt);
                            break;
                        case 5:
                            binder = ServiceHelper.readStrongBinder(parcel, readInt);
                            break;
                        case 6:
                            // Scope elements are decoded by Scope.CREATOR. A present id 6 replaces
                            // the j_2.u default.
                            field6 = (Scope[]) ServiceHelper.readTypedArray(parcel, readInt, Scope.CREATOR);
                            break;
                        case 7:
                            field7 = ServiceHelper.readBundle(parcel, readInt);
                            break;
                        case '\b':
                            account = (Account) ServiceHelper.readParcelable(parcel, readInt, Account.CREATOR);
                            break;
                        // There is no label for 9, so id 9 goes to the default skip path like any
                        // unknown id.
                        case '\n':
                            field10 = (ResultFeatureParcel[]) ServiceHelper.readTypedArray(parcel, readInt, ResultFeatureParcel.CREATOR);
                            break;
                        case 11:
                            // Ids 10 and 11 use the same element creator but are stored
                            // separately. Each replaces only its own default.
                            field11 = (ResultFeatureParcel[]) ServiceHelper.readTypedArray(parcel, readInt, ResultFeatureParcel.CREATOR);
                            break;
                        case '\f':
                            field12 = ServiceHelper.readBoolean(parcel, readInt);
                            break;
                        case '\r':
                            field13 = ServiceHelper.readInt(parcel, readInt);
                            break;
                        case 14:
                            field14 = ServiceHelper.readBoolean(parcel, readInt);
                            break;
                        case 15:
                            field15 = ServiceHelper.readString(parcel, readInt);
                            break;
                        default:
                            ServiceHelper.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                ServiceHelper.validateEnd(parcel, readObjectHeader);
                // The fourteen arguments follow ascending id order, leaving out the unread 9.
                return new j_2(field1, field2, field3, field4, binder, field6, field7, account, field10, field11, field12, field13, field14, field15);
            }
            // Builds a ResultInfo from ints at ids 1 and 2, a PendingIntent at id 3 and a String
            // at id 4. Cases 15 and 19 read this class nested.
            case 24: {
                int readObjectHeader = ServiceHelper.readObjectHeader(parcel);
                int field1 = 0;
                int field2 = 0;
                PendingIntent pendingIntent = null;
                String field4 = null;
                while (parcel.dataPosition() < readObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        field1 = ServiceHelper.readInt(parcel, readInt);
                    } else if (c == 2) {
                        field2 = ServiceHelper.readInt(parcel, readInt);
                    } else if (c == 3) {
                        pendingIntent = (PendingIntent) ServiceHelper.readParcelable(parcel, readInt, PendingIntent.CREATOR);
                    } else if (c != 4) {
                        ServiceHelper.skipUnknownField(parcel, readInt);
                    } else {
                        field4 = ServiceHelper.readString(parcel, readInt);
                    }
                }
                ServiceHelper.validateEnd(parcel, readObjectHeader);
                // Arguments follow ids 1 to 4. The PendingIntent and the String are null when
                // absent.
                return new ResultInfo(field1, field2, pendingIntent, field4);
            }
            // Builds a ResultFeatureParcel from a String at id 1, an int at id 2 and a long at id
            // 3. The long starts at -1, not 0, so a missing id 3 passes -1.
            case 25: {
                long field3 = -1;
                String field1 = null;
                int field2 = 0;
                int readObjectHeader = ServiceHelper.readObjectHeader(parcel);
                while (parcel.dataPosition() < readObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        field1 = ServiceHelper.readString(parcel, readInt);
                    } else if (c == 2) {
                        field2 = ServiceHelper.readInt(parcel, readInt);
                    } else if (c != 3) {
                        ServiceHelper.skipUnknownField(parcel, readInt);
                    } else {
                        field3 = ServiceHelper.readLong(parcel, readInt);
                    }
                }
                ServiceHelper.validateEnd(parcel, readObjectHeader);
                // The constructor order is id 2, id 3, id 1, with the int and the long ahead of
                // the String. This matches the constructor's parameter types, not id order.
                return new ResultFeatureParcel(field2, field3, field1);
            }
            // Builds an AccountTypeParcel from a String at id 1, booleans at 2 and 3, a strong
            // binder at 4, and booleans at 5 and 6.
            case 26: {
                boolean field2 = false;
                boolean field3 = false;
                boolean field5 = false;
                boolean field6 = false;
                String field1 = null;
                IBinder binder = null;
                int readObjectHeader = ServiceHelper.readObjectHeader(parcel);
                while (parcel.dataPosition() < readObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = ServiceHelper.readString(parcel, readInt);
                            break;
                        case 2:
                            field2 = ServiceHelper.readBoolean(parcel, readInt);
                            break;
                        case 3:
                            field3 = ServiceHelper.readBoolean(parcel, readInt);
                            break;
                        case 4:
                            binder = ServiceHelper.readStrongBinder(parcel, readInt);
                            break;
                        case 5:
                            field5 = ServiceHelper.readBoolean(parcel, readInt);
                            break;
                        case 6:
                            field6 = ServiceHelper.readBoolean(parcel, readInt);
                            break;
                        default:
                            ServiceHelper.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                ServiceHelper.validateEnd(parcel, readObjectHeader);
                // Arguments follow ids 1 to 6, with the binder in the slot for id 4.
                return new AccountTypeParcel(field1, field2, field3, binder, field5, field6);
            }
            // Builds a ValueParcel from a boolean at id 1, a String at id 2 and ints at ids 3 and
            // 4.
            case 27: {
                boolean field1 = false;
                int field3 = 0;
                int field4 = 0;
                String field2 = null;
                int readObjectHeader = ServiceHelper.readObjectHeader(parcel);
                while (parcel.dataPosition() < readObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        field1 = ServiceHelper.readBoolean(parcel, readInt);
                    } else if (c == 2) {
                        field2 = ServiceHelper.readString(parcel, readInt);
                    } else if (c == 3) {
                        field3 = ServiceHelper.readInt(parcel, readInt);
                    } else if (c != 4) {
                        ServiceHelper.skipUnknownField(parcel, readInt);
                    } else {
                        field4 = ServiceHelper.readInt(parcel, readInt);
                    }
                }
                ServiceHelper.validateEnd(parcel, readObjectHeader);
                // Arguments follow ids 1 to 4.
                return new ValueParcel(field1, field2, field3, field4);
            }
            // Builds a BinderParcel from a String at id 1, a strong binder at id 2 and booleans at
            // ids 3 and 4.
            case 28: {
                boolean field3 = false;
                boolean field4 = false;
                IBinder binder = null;
                String field1 = null;
                int readObjectHeader = ServiceHelper.readObjectHeader(parcel);
                while (parcel.dataPosition() < readObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        field1 = ServiceHelper.readString(parcel, readInt);
                    } else if (c == 2) {
                        binder = ServiceHelper.readStrongBinder(parcel, readInt);
                    } else if (c == 3) {
                        field3 = ServiceHelper.readBoolean(parcel, readInt);
                    } else if (c != 4) {
                        ServiceHelper.skipUnknownField(parcel, readInt);
                    } else {
                        field4 = ServiceHelper.readBoolean(parcel, readInt);
                    }
                }
                ServiceHelper.validateEnd(parcel, readObjectHeader);
                // Arguments follow ids 1 to 4. A missing binder is passed as null.
                return new BinderParcel(field1, binder, field3, field4);
            }
            // Reached for every type outside 0 to 28, and builds a MeasurementParcel from ids 2 to
            // 12. Strings sit at 2, 3 and 7, a ConditionalProperty at 4, longs at 5, 9 and 11, a
            // boolean at 6, and AppEvent values at 8, 10 and 12. Id 1 is skipped.
            default: {
                ConditionalProperty conditionalProperty = null;
                AppEvent field8 = null;
                AppEvent field10 = null;
                AppEvent field12 = null;
                String field2 = null;
                String field3 = null;
                String field7 = null;
                long field9 = 0;
                long field11 = 0;
                long field5 = 0;
                boolean field6 = false;
                int readObjectHeader = ServiceHelper.readObjectHeader(parcel);
                while (parcel.dataPosition() < readObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            field2 = ServiceHelper.readString(parcel, readInt);
                            break;
                        case 3:
                            field3 = ServiceHelper.readString(parcel, readInt);
                            break;
                        case 4:
                            conditionalProperty = (ConditionalProperty) ServiceHelper.readParcelable(parcel, readInt, ConditionalProperty.CREATOR);
                            break;
                        case 5:
                            field5 = ServiceHelper.readLong(parcel, readInt);
                            break;
                        case 6:
                            field6 = ServiceHelper.readBoolean(parcel, readInt);
                            break;
                        case 7:
                            field7 = ServiceHelper.readString(parcel, readInt);
                            break;
                        case '\b':
                            // Ids 8, 10 and 12 each hold an AppEvent decoded by the same creator.
                            // Each is stored in its own local and stays null when absent.
                            field8 = (AppEvent) ServiceHelper.readParcelable(parcel, readInt, AppEvent.CREATOR);
                            break;
                        case '\t':
                            field9 = ServiceHelper.readLong(parcel, readInt);
                            break;
                        case '\n':
                            field10 = (AppEvent) ServiceHelper.readParcelable(parcel, readInt, AppEvent.CREATOR);
                            break;
                        case 11:
                            field11 = ServiceHelper.readLong(parcel, readInt);
                            break;
                        case '\f':
                            field12 = (AppEvent) ServiceHelper.readParcelable(parcel, readInt, AppEvent.CREATOR);
                            break;
                        default:
                            ServiceHelper.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                ServiceHelper.validateEnd(parcel, readObjectHeader);
                // The eleven arguments follow ascending id order from 2 to 12.
                return new MeasurementParcel(field2, field3, conditionalProperty, field5, field6, field7, field8, field9, field10, field11, field12);
            }
        }
    }

    /**
     * Allocates an array of the class that createFromParcel builds for the same type, with every
     * code from 0 to 28 and the default mapping to the same class in both methods. Elements start
     * as null. A negative length throws NegativeArraySizeException, as any Java array allocation
     * does.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new StringParcel[i];
            case 1:
                return new BooleanFlagsParcel[i];
            case 2:
                return new ExtendedRequestParcel[i];
            case 3:
                return new SettingsParcel[i];
            case 4:
                return new IdentifierParcel[i];
            case 5:
                return new EventParcel[i];
            case 6:
                return new IntParcel[i];
            case 7:
                return new ServiceInfoParcel[i];
            case 8:
                return new AdOverlayInfoParcel[i];
            case 9:
                return new NameParcel[i];
            case 10:
                return new ConfigParcel[i];
            case 11:
                return new StringPairParcel[i];
            case 12:
                return new NamedIntParcel[i];
            case 13:
                return new GoogleSignInAccount[i];
            case 14:
                return new Scope[i];
            case 15:
                return new Status[i];
            case 16:
                return new r_2[i];
            case 17:
                return new o_2[i];
            case 18:
                return new y_2[i];
            case 19:
                return new z_2[i];
            case 20:
                return new q_2[i];
            case 21:
                return new m0_2[i];
            case 22:
                return new i_2[i];
            case 23:
                return new j_2[i];
            case 24:
                return new ResultInfo[i];
            case 25:
                return new ResultFeatureParcel[i];
            case 26:
                return new AccountTypeParcel[i];
            case 27:
                return new ValueParcel[i];
            case 28:
                return new BinderParcel[i];
            // Any type outside 0 to 28 gets MeasurementParcel arrays, matching the default branch
            // of createFromParcel.
            default:
                return new MeasurementParcel[i];
        }
    }
}
