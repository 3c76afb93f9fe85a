/*
 * Holds the state of one preference entry, which exists before and apart from its row. setEnabled
 * and markAsPro always record the new value in a field first, and touch the row only when holder
 * is set. An entry that is not attached gets its values when the row is built, because prepare()
 * reads enabled and bind() runs then.
 */
package prefs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

/**
 * One entry of a preference list. It holds the state its row shows; the row (holder) exists only
 * once the entry has been added to an attached ItemGroup. Listeners are posted on the main thread
 * through handler, after the click that caused them returns.
 */
public abstract class BasePreference {
    /**
     * Built on the main looper, so posted work lands on the UI thread whichever thread creates the
     * entry.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public BaseItemView holder;
    /** The context of the list the entry was added to; null before that. */
    public Context context;
    public boolean enabled = true;
    /** A feature of the paid version: the title carries the same "   (Pro)" mark as such entries. */
    public boolean pro;

    public abstract BaseItemView createItemView(Context context, LinearLayout linearLayout);

    /**
     * Attachment is judged only by holder; itemView is not checked.
     */
    public final boolean isAttached() {
        return this.holder != null;
    }

    /**
     * A disabled row and all of its parts take no taps and are drawn disabled. Applied on the next
     * bind when not attached.
     */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (isAttached()) {
            // Relies on holder.itemView having been built by prepare() by the time holder is set.
            BaseItemView.applyEnabled(this.holder.itemView, enabled);
        }
    }

    public final void markAsPro() {
        this.pro = true;
        if (isAttached()) {
            // Rebinding the whole row lets the subclass's bind() redraw the title with the mark.
            this.holder.bind();
        }
    }

    // The other names the callers use for the members above.

    public final boolean hasControl() {
        return isAttached();
    }

    public final void updateControl(boolean enabled) {
        setEnabled(enabled);
    }

    public final void setItemEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    public final void setActive(boolean enabled) {
        setEnabled(enabled);
    }

    public final void onResult(boolean enabled) {
        setEnabled(enabled);
    }

    public final void markProOnly() {
        markAsPro();
    }

    public final void refresh() {
        markAsPro();
    }

    public final void reset() {
        markAsPro();
    }

    public final void bindService() {
        markAsPro();
    }

    public final void onComplete() {
        markAsPro();
    }
}
