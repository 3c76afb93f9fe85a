package runtime;

import java.io.Serializable;

/**
 * A wrapper for Long.
 */
public final class LongRef implements Serializable {

    /**
     * Public mutable field; toString uses String.valueOf, e.g. "42".
     */
    public long element;

    @Override
    public final String toString() {
        return String.valueOf(this.element);
    }
}
