/*
 * Delivers one captured change later: the constructor stores a target and a boolean, and run
 * passes them to either a keyguard listener or a settings panel's switch listener.
 */
package listeners;

import android.widget.CompoundButton;

import app.ui.DelayedCheckListener;
import helpers.ToolbarHelper;
import screen.KeyguardListener;
import screen.KeyguardStateReceiver;

// Hands one change on to one listener; id selects which and source is the object it comes from.
public final class ChangeNotifier implements Runnable {
    public final int id;
    public final Object source;
    public final Object target;
    public final boolean checked;

    /**
     * The parameters come in a different order from the fields: obj becomes source and i becomes
     * id.
     */
    public ChangeNotifier(Object obj, Object target, boolean checked, int i) {
        this.id = i;
        this.source = obj;
        this.target = target;
        this.checked = checked;
    }

    /**
     * Id 0: KeyguardStateReceiver tells one of its listeners of the unlock.
     */
    public ChangeNotifier(KeyguardStateReceiver receiver, boolean unlocked, KeyguardListener listener) {
        this(receiver, listener, unlocked, 0);
    }

    @Override
    public final void run() {
        // Any id other than 2 is treated as the keyguard case, so target must then be a
        // KeyguardListener.
        switch (this.id) {
            case 2: {
                // The toolbar switch of a settings panel, 250 ms after it changed: the panel's
                // listener gets the change, when one is set.
                ToolbarHelper host = ((DelayedCheckListener) this.source).host;
                // The panel's listener is read when this runs, not when the switch changed, so a
                // listener set or cleared during the delay is the one that counts.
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
