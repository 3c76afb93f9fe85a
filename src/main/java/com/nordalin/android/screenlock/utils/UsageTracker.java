/*
 * Gates prompts with a process-wide singleton that compares the package's first install time
 * against the current clock.
 */
package com.nordalin.android.screenlock.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether the pro and rate prompts may be shown: not during the first day after the app was
 * installed.
 */
public final class UsageTracker {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long PROMPT_DELAY = 24 * 60 * 60 * 1000L;

    private static UsageTracker instance;

    private final Context context;

    private UsageTracker(Context context) {
        this.context = context;
    }

    public static synchronized UsageTracker getInstance(Context context) {
        if (instance == null) {
            // The application context is kept instead of the caller's, so the singleton never
            // holds on to an activity.
            instance = new UsageTracker(context.getApplicationContext());
        }
        return instance;
    }

    public boolean shouldPrompt() {
        try {
            long installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            // If the app was installed 20 hours ago, the difference is 72,000,000 ms, below the
            // delay, so the result is false. A clock set earlier than the install time also gives
            // false.
            return System.currentTimeMillis() - installed >= PROMPT_DELAY;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
