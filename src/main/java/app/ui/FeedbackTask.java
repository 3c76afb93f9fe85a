/*
 * Button action that either starts a feedback e-mail or opens a link. The constructor chosen fixes
 * kind, and run switches on it. Parameter order alone picks the constructor, so swapping the two
 * arguments changes the behaviour.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;

import dialogs.ButtonAction;
import util.AppHelper;

public final class FeedbackTask implements ButtonAction {
    public final Context context;
    public final String message;
    public final int kind;

    public FeedbackTask(String message, Context context) {
        // (message, context) gives kind 0, the e-mail path.
        kind = 0;
        this.message = message;
        this.context = context;
    }

    /**
     * (context, message) gives kind 1, which opens the message as a link.
     */
    public FeedbackTask(Context context, String message) {
        kind = 1;
        this.context = context;
        this.message = message;
    }

    // Kind 0 offers an e-mail with the message as subject; any other kind opens it as a link.
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                String mimeType = "message/rfc822";
                String[] addresses = new String[1];
                String address = "feedback@app.example";
                addresses[0] = address;
                String chooserTitle = "Email with...";
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The new-task flag lets the chooser start from a context that is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setType(mimeType);
                intent.putExtra(Intent.EXTRA_EMAIL, addresses);
                intent.putExtra(Intent.EXTRA_SUBJECT, message);
                try {
                    context.startActivity(Intent.createChooser(intent, chooserTitle));
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                AppHelper.openUrl(context, message);
                return;
        }
    }
}
