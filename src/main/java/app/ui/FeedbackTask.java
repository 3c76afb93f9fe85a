package app.ui;

import android.content.Context;
import android.content.Intent;

import app.colorpicker.JobAction;
import accessibility.AccessibilityLogger;

public final class FeedbackTask implements JobAction {
    public final Context context;
    public final String message;
    public final int kind;

    /**
     * The argument order picks the kind: (message, context) gives kind 0, the e-mail chooser.
     */
    public FeedbackTask(String message, Context context) {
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
                String sendAction = "android.intent.action.SEND";
                String subjectKey = "android.intent.extra.SUBJECT";
                String subject = message;
                String emailKey = "android.intent.extra.EMAIL";
                String mimeType = "message/rfc822";
                String[] key = new String[1];
                String value = "feedback@app.example";
                key[0] = value;
                String receiver = "Email with...";
                Intent i = new Intent(sendAction);
                // FLAG_ACTIVITY_NEW_TASK, so startActivity also works when context is not an
                // Activity.
                i.addFlags(268435456);
                i.setType(mimeType);
                i.putExtra(emailKey, key);
                i.putExtra(subjectKey, subject);
                // If the chooser cannot start, the failure is swallowed and nothing is sent.
                try {
                    context.startActivity(Intent.createChooser(i, receiver));
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                AccessibilityLogger.log(context, message);
                return;
        }
    }
}
