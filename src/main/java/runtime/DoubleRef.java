package runtime;

import java.io.Serializable;

/**
 * A wrapper for Double.
 */
public final class DoubleRef implements Serializable {

    /**
     * Public mutable field; toString uses String.valueOf, e.g. "1.5".
     */
    public double element;

    @Override
    public final String toString() {
        return String.valueOf(this.element);
    }
}
