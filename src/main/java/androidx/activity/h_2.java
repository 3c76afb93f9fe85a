/*
 * Stateless static helpers that no method here calls on another. They cover string and builder
 * concatenation, mapping small int codes to names or numbers, two arithmetic formulas, one-element
 * iterators standing in for service lookups, binder unwrapping from a Parcel, and checks that
 * throw ClassCastException. Several code mappers throw NullPointerException through throw null on
 * codes outside their range. Others return the literal string "null" for such codes.
 */
package androidx.activity;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import androidx.fragment.app.s_2;
import androidx.recyclerview.widget.RecyclerView;

import binders.RemoteInterface;
import binders.RemoteStub;
import com.google.android.gms.internal.ads.zzcat;
import com.google.android.gms.internal.measurement.zzbl;
import com.google.android.gms.internal.measurement.zzh;
import handlers.ErrorHandler;
import loaders.DefaultErrorHandler;
import loaders.DefaultMainFactory;
import runtime.Marker;
import screen.MainFactory;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

public abstract class h_2 {
    /**
     * Appends recyclerView.B() to the caller's builder, which is changed in place, and returns the
     * builder's whole contents.
     */
    public static String h(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.B());
        return sb.toString();
    }

    public static String w(String first, String second, String third) {
        return first + second + third;
    }

    public static String z(int i) {
        // Code 1 gives "EXPONENTIAL", 2 gives "LINEAR", and any other code gives the text "null".
        return i != 1 ? i != 2 ? "null" : "LINEAR" : "EXPONENTIAL";
    }

    /**
     * Returns codes 1 to 4 unchanged, so it only checks the range.
     */
    public static int a(int i) {
        if (i == 1) {
            return 1;
        }
        if (i == 2) {
            return 2;
        }
        if (i == 3) {
            return 3;
        }
        if (i == 4) {
            return 4;
        }
        // throw null raises NullPointerException for any code outside 1 to 4.
        throw null;
    }

    public static String i(String str, int i) {
        // A null str makes the StringBuilder constructor throw NullPointerException.
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        return sb.toString();
    }

    public static String j(String str, int i, String str2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        sb.append(str2);
        return sb.toString();
    }

    public static String l(String str, s_2 value, String str2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(value);
        sb.append(str2);
        return sb.toString();
    }

    public static String n(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    public static String m(String str, String str2) {
        return str + str2;
    }

    public static String k(String str, int i, String str2, int i2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        sb.append(str2);
        sb.append(i2);
        return sb.toString();
    }

    /**
     * Throws ClassCastException for every argument, null included, unlike u below.
     */
    public static void y(Object obj) {
        throw new ClassCastException();
    }

    public static RemoteException f(String message, Throwable cause) {
        // The message and cause go only to zzcat.zzh. The returned RemoteException has neither,
        // and the caller must throw it.
        zzcat.zzh(message, cause);
        return new RemoteException();
    }

    public static float d(float x, float start, float end, float t) {
        // For example x=5, start=2, end=3, t=1 gives (5-2)*3+1 = 10.
        return (x - start) * end + t;
    }

    /**
     * Maps codes 1 to 5 to one less (3 gives 2L). Other codes throw NullPointerException.
     */
    public static long b(int i) {
        if (i == 1) {
            return 0L;
        }
        if (i == 2) {
            return 1L;
        }
        if (i == 3) {
            return 2L;
        }
        if (i == 4) {
            return 3L;
        }
        if (i == 5) {
            return 4L;
        }
        throw null;
    }

    /**
     * These return the builder, not a String, so callers can keep appending.
     */
    public static StringBuilder o(String str) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        return sb;
    }

    public static StringBuilder p(String str, int i, String str2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        sb.append(str2);
        return sb;
    }

    public static StringBuilder q(String str, String str2) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(str2);
        return sb;
    }

    public static String A(int i) {
        // Code 1 gives "RUN_AS_NON_EXPEDITED_WORK_REQUEST", 2 gives "DROP_WORK_REQUEST", and
        // others give "null".
        return i != 1 ? i != 2 ? "null" : "DROP_WORK_REQUEST" : "RUN_AS_NON_EXPEDITED_WORK_REQUEST";
    }

    // Fixed list of implementations used in place of a ServiceLoader lookup.
    public static Iterator r() {
        try {
            return Arrays.asList(new MainFactory[]{new DefaultMainFactory()}).iterator();
        } catch (Throwable th) {
            // A failure while constructing the factory surfaces as ServiceConfigurationError, the
            // error type a service-loader iteration raises.
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    /**
     * Same pattern as r, yielding exactly one DefaultErrorHandler.
     */
    public static Iterator x() {
        try {
            return Arrays.asList(new ErrorHandler[]{new DefaultErrorHandler()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    public static int e(int x, int i, int j, int k) {
        // The division truncates before k is added. For example 7,3,2,1 gives 21/2=10, then 11.
        // j=0 throws ArithmeticException.
        return (x * i) / j + k;
    }

    public static Object g(zzbl type, int i, List list, int i2) {
        // The list's element at i2 is read only after zzh.zzh runs. An i2 out of range throws
        // IndexOutOfBoundsException.
        zzh.zzh(type.name(), i, list);
        return list.get(i2);
    }

    /**
     * Codes 1 to 4 map to IDLE, QUEUING, QUEUED and RUNNING, and any other code maps to "null".
     */
    public static String B(int i) {
        if (i == 1) {
            return "IDLE";
        }
        if (i == 2) {
            return "QUEUING";
        }
        if (i == 3) {
            return "QUEUED";
        }
        return i != 4 ? "null" : "RUNNING";
    }

    public static RemoteInterface s(Parcel parcel) {
        RemoteInterface remote = RemoteStub.asInterface(parcel.readStrongBinder());
        // The binder is read before the parcel is recycled, and callers must not touch the parcel
        // afterwards.
        parcel.recycle();
        return remote;
    }

    // The following checks fail with ClassCastException unless the value is null.
    public static void t(Parcelable parcelable) {
        if (parcelable != null) {
            throw new ClassCastException();
        }
    }

    public static void u(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    public static void v(Marker marker) {
        if (marker != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Code 1 gives "BASE", 2 gives "REALTIME", and any other code throws NullPointerException.
     */
    public static String c(int i) {
        if (i == 1) {
            return "BASE";
        }
        if (i == 2) {
            return "REALTIME";
        }
        throw null;
    }
}
