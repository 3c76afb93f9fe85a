/*
 * Forwards a check change, with its button and new state, to a ChangeNotifier 250 ms later.
 */
package app.ui;

import android.os.Handler;
import android.widget.CompoundButton;

import listeners.ChangeNotifier;

import helpers.ToolbarHelper;

public final class DelayedCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ToolbarHelper host;

    public DelayedCheckListener(ToolbarHelper host) {
        this.host = host;
    }

    // Hands the change on after a short delay.
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A Handler built without a looper posts to the looper of the thread running this method.
        new Handler().postDelayed(new ChangeNotifier(this, buttonView, isChecked, 2), 250L);
    }
}
