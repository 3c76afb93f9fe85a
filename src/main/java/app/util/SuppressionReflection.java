/*
 * Resolves, once at class initialization, the reflective handle that SuppressingThrowableHandler
 * invokes. It scans Throwable's public methods in the order getMethods returns them and keeps the
 * first match.
 */
package app.util;

import java.lang.reflect.Method;

import p8.f_2;

// Looks up Throwable.addSuppressed(Throwable) by reflection; null where it is missing.
public abstract class SuppressionReflection {
    public static final Method addSuppressedMethod;

    static {
        Method it;
        int i = 0;
        Method[] throwableMethods = Throwable.class.getMethods();
        int length = throwableMethods.length;
        int i2 = 0;
        while (true) {
            // Running off the end without a match leaves the handle null.
            if (i2 >= length) {
                it = null;
                break;
            }
            it = throwableMethods[i2];
            boolean matches = false;
            if (f_2.b(it.getName(), "addSuppressed")) {
                Class[] parameterTypes = it.getParameterTypes();
                // For overloads with any other parameter count, null is compared against
                // Throwable.class in place of a parameter type.
                matches = f_2.b(parameterTypes.length == 1 ? parameterTypes[0] : null, Throwable.class);
            }
            if (matches) {
                break;
            }
            i2++;
        }
        addSuppressedMethod = it;
        int length2 = throwableMethods.length;
        while (true) {
            if (i >= length2) {
                break;
            }
            Method it2 = throwableMethods[i];
            if (f_2.b(it2.getName(), "getSuppressed")) {
                break;
            }
            i++;
        }
    }
}
