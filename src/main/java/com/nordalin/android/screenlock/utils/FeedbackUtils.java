/*
 * Provides static toast helpers that differ only in duration: show uses the short length and
 * showMessage the long one.
 */
package com.nordalin.android.screenlock.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages for the user, as toasts.
 */
public final class FeedbackUtils {

    /**
     * No instances can be made; the class only holds static methods.
     */
    private FeedbackUtils() {
    }

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
