/*
 * Wraps a Java class as a container whose equality and hash follow the wrapped class, and whose
 * text notes that Kotlin reflection is unavailable.
 */
package runtime;

import kotlin.jvm.internal.Intrinsics;

public final class ClassReference implements ClassContainer {
    public final Class jClass;

    public ClassReference(Class jClass) {

        this.jClass = jClass;
    }

    @Override
    public final Class getJavaClass() {
        return this.jClass;
    }

    @Override
    public final boolean equals(Object other) {
        // Intrinsics.areEqual treats two null classes as equal.
        return other instanceof ClassReference && Intrinsics.areEqual(this.jClass, ((ClassReference)other).jClass);
    }

    @Override
    public final int hashCode() {

        return this.jClass.hashCode();
    }

    @Override
    public final String toString() {

        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }
}
