/*
 * Handles a pick in the contact dialog's list. It builds a subject from the app name and the
 * picked item, then runs a FeedbackTask with that subject.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The contact dialog's list: the chosen email type, with the app name, becomes the subject of an
 * email to the developer, offered through the email chooser.
 */
public final class EmailChooserListener implements DialogInterface.OnClickListener {
    public final CharSequence[] items;
    public final String appName;
    public final Context context;

    public EmailChooserListener(CharSequence[] items, String appName, Context context) {
        this.items = items;
        this.appName = appName;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the index of the tapped entry. For example, with app name "Lock" and items
        // {"Bug", "Idea"}, picking index 1 gives the subject "Lock: Idea".
        new FeedbackTask(appName + ": " + items[which], context).run();
    }
}
