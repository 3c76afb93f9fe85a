/*
 * Adds exception to cause as suppressed, using the method that SuppressionReflection found, and
 * does nothing when it found none. createStrategy returns a new y8.b_2 on each call.
 */
package app.util;

import java.lang.reflect.Method;

import y8.d_2;

public class SuppressingThrowableHandler {
    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Method it = SuppressionReflection.addSuppressedMethod;
            if (it != null) {
                it.invoke(cause, new Object[]{exception});
            }
        } catch (Throwable thrown) {
            // A failure inside addSuppressed arrives wrapped in InvocationTargetException and is
            // thrown on as that.
            throw rethrow(thrown);
        }
    }

    public d_2 createStrategy() {
        return new y8.b_2();
    }

    // Passes checked reflection exceptions on unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
