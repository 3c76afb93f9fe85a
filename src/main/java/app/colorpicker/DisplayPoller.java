/*
 * Immutable pair of a Context and a Handler, both set once in the constructor and only read
 * afterwards.
 */
package app.colorpicker;

import android.content.Context;
import android.os.Handler;

/**
 * What ColorUpdateTask polls the display state with: the context to reach the DisplayManager and
 * the handler it re-posts itself on.
 */
public final class DisplayPoller {
    public final Context context;
    public final Handler handler;

    public DisplayPoller(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }
}
