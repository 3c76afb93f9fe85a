/*
 * Finishes the dialog activity it was built with, whichever button index is reported. Unlike the
 * positive handler, it writes no preference.
 */
package com.nordalin.android.libs.igcommons.social;

import android.content.DialogInterface;

/**
 * "No" in the dialog: closes it and opens nothing.
 */
public final class NegativeClickListener implements DialogInterface.OnClickListener {
    private final NordaLinIntentService$DialogActivity activity;

    public NegativeClickListener(NordaLinIntentService$DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
