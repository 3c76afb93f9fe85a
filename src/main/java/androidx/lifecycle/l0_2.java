package androidx.lifecycle;

import android.widget.CompoundButton;

import app.ui.DelayedCheckListener;
import helpers.ToolbarHelper;
import screen.KeyguardListener;
import screen.KeyguardStateReceiver;

// Hands one change on to one listener; g selects which and h is the object it comes from.
public final class l0_2 implements Runnable {
    public final int g;
    public final Object h;
    public final Object target;
    public final boolean checked;

    public l0_2(Object obj, Object target, boolean checked, int i) {
        this.g = i;
        this.h = obj;
        this.target = target;
        this.checked = checked;
    }

    /**
     * Id 0: KeyguardStateReceiver tells one of its listeners of the unlock.
     */
    public l0_2(KeyguardStateReceiver receiver, boolean unlocked, KeyguardListener listener) {
        this(receiver, listener, unlocked, 0);
    }

    @Override
    public final void run() {
        switch (this.g) {
            case 2: {
                // The toolbar switch of a settings panel, 250 ms after it changed: the panel's
                // listener gets the change, when one is set.
                ToolbarHelper host = ((DelayedCheckListener) this.h).host;
                if (host.toggleListener != null) {
                    host.toggleListener.onCheckedChanged((CompoundButton) this.target, this.checked);
                }
                return;
            }
            default:
                ((KeyguardListener) this.target).onUnlock(this.checked);
                return;
        }
    }
}
