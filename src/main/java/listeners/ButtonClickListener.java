/*
 * Handles clicks for several buttons, with id picking what a click does. Owner and arg are cast to
 * the types that case expects.
 */
package listeners;

import android.view.View;

import events.EventBus;
import app.ralvafen.panels.ScreenOffNotificationFragment;
import app.ralvafen.panels.ShortcutFragment;

import com.nordalin.android.app.screenlockapp.base.DetailsActivity;
import com.nordalin.android.libs.global.IGDialog;

import events.BusEvent;

/**
 * Merged click listeners. 2 and 3 leave a panel's editor unsaved, the way its OK button leaves
 * after saving; 4 hands a pressed IGDialog button on by its key and closes the dialog.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int id;
    public final Object owner;
    public final Object arg;

    public ButtonClickListener(int id, Object owner, Object arg) {
        this.id = id;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            // Owner must be the panel and arg the hosting DetailsActivity, or the casts throw.
            case 2:
                ((ScreenOffNotificationFragment) owner).handleBack((DetailsActivity) arg);
                return;
            case 3:
                ((ShortcutFragment) owner).handleBack((DetailsActivity) arg);
                return;
            default:
                // Every id other than 2 and 3 lands here. Arg is posted as the event key, and the
                // dialog closes only after the post.
                EventBus.post(new BusEvent((String) arg, null));
                ((IGDialog) owner).finish();
        }
    }
}
