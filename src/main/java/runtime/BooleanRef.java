package runtime;

import java.io.Serializable;

public final class BooleanRef implements Serializable {

    /**
     * Public mutable field; toString shows the value, e.g. "true".
     */
    public boolean element;

    @Override
    public final String toString() {

        return String.valueOf(this.element);
    }
}
