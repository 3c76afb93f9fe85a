/*
 * Handles the positive button for the dialog activity it was built with, reading that activity's
 * intent, action and prefs fields directly.
 */
package com.nordalin.android.libs.igcommons.social;

import android.content.DialogInterface;

/**
 * "Yes" in the dialog: opens the store page the dialog was built for and closes the dialog. After
 * the rate prompt, "rat" is stored, so NordaLinIntentService asks for a rating no more.
 */
public final class PositiveClickListener implements DialogInterface.OnClickListener {
    private final NordaLinIntentService$DialogActivity activity;

    public PositiveClickListener(NordaLinIntentService$DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // intent stays null when a new-app response could not be read; then there is nothing to open.
        if (activity.intent != null) {
            activity.startActivity(activity.intent);
        }
        if ("com.nordalin.android.729077eac276ae7e6beb4cb428a18de1".equals(activity.action)) {
            // commit writes synchronously, so the flag is on disk before finish closes the
            // activity.
            activity.prefs.edit().putBoolean("rat", true).commit();
        }
        // finish runs in every case, so the dialog closes even when there was nothing to open.
        activity.finish();
    }
}
