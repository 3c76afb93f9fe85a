package runtime;

import java.io.Serializable;

/**
 * A wrapper for Object.
 */
public final class ObjectRef implements Serializable {

    public Object element;

    @Override
    public final String toString() {
        // A null element renders as "null" instead of throwing.
        return String.valueOf(this.element);
    }
}
