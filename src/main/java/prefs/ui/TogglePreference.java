/*
 * Boolean preference whose kind picks both the row widget and the listener call: createItemView
 * and setChecked use a checkbox for kind 0 and a switch otherwise, while the runnable is chosen by
 * kind 1 alone. Item views write checked and call notifyListener, which posts notifyRunnable to
 * the handler only when a listener is set.
 */
package prefs.ui;

import android.content.Context;
import android.widget.LinearLayout;

import prefs.BaseItemView;

/**
 * Kind 0 is shown as a checkbox and notifies an {@link OnToggleListener};
 * any other kind is shown as a switch and notifies an {@link OnCheckedListener}.
 */
public final class TogglePreference extends PreferenceItem {
    public boolean checked;
    public final int kind;
    public Object listener;
    public final DispatchRunnable notifyRunnable;

    public TogglePreference(String title, int kind) {
        super(title);
        this.kind = kind;
        // Kind 1 gets dispatch kind 3 (OnCheckedListener with just the state); every other kind,
        // including 0 and 2, gets dispatch kind 0 (OnToggleListener with preference and state).
        if (kind != 1) {
            this.notifyRunnable = new DispatchRunnable(this, 0);
        } else {
            this.notifyRunnable = new DispatchRunnable(this, 3);
        }
    }

    @Override
    public final BaseItemView createItemView(Context context, LinearLayout linearLayout) {
        switch(this.kind) {
            case 0:
                return new CheckBoxItemView(this, context, linearLayout);
            default:
                return new SwitchItemView(this, context, linearLayout);
        }
    }

    public final void notifyListener() {
        switch(this.kind) {
            case 0:
                if ((OnToggleListener)this.listener != null) {
                    this.handler.post(notifyRunnable);
                }
                break;
            default:
                if ((OnCheckedListener)this.listener != null) {
                    this.handler.post(notifyRunnable);
                }
                break;
        }
    }

    public final boolean isChecked() {
        switch(this.kind) {
            case 0:
                return this.checked;
            default:
                return this.checked;
        }
    }

    /**
     * Setting the state in code refreshes the attached widget but, unlike a tap, posts no listener
     * call.
     */
    public final void setChecked(boolean value) {
        switch(this.kind) {
            case 0:
                this.checked = value;
                if (this.isAttached()) {
                    // The holder is cast to the view class that createItemView picks for this
                    // kind.
                    CheckBoxItemView checkBoxItemView = (CheckBoxItemView)CheckBoxItemView.class.cast(this.holder);
                    checkBoxItemView.checkBox.setChecked(checkBoxItemView.preference.isChecked());
                }
                break;
            default:
                this.checked = value;
                if (this.isAttached()) {
                    SwitchItemView switchItemView = (SwitchItemView)SwitchItemView.class.cast(this.holder);
                    switchItemView.switchView.setChecked(switchItemView.preference.isChecked());
                }
                break;
        }
    }
}
