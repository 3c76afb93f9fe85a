/*
 * A single serializable marker meaning a reference has no bound receiver.
 */
package runtime;

import java.io.Serializable;

public final class NoReceiver implements Serializable {
    public static final NoReceiver INSTANCE = new NoReceiver();
}
