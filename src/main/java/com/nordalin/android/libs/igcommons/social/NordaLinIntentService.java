/*
 * Counts app launches and, on the IntentService worker thread, decides when to post one reusable
 * notification for a pro upgrade, a rating, or a newly announced app. recordLaunch,
 * requestNetworkCheck and requestCheck each start the service with their own action.
 * onHandleIntent opens the preferences, then either bumps the launch counter or calls runChecks;
 * the network action does so only when AppUtils.hasNetwork agrees. showNotification posts a
 * notification whose tap opens NordaLinIntentService$DialogActivity with the same action.
 */
package com.nordalin.android.libs.igcommons.social;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import com.nordalin.android.libs.utils.AppUtils;
import com.nordalin.android.screenlock.R;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class NordaLinIntentService extends IntentService {

    // 1. record a launch & 2. check for updates & 3. run checks
    private SharedPreferences prefs;

    public NordaLinIntentService() {
        super("NordaLinIntentService");
    }

    private void runChecks() {
        // ttl counts recorded launches, ttm counts prompts shown and starts at 1, and a true rat
        // skips the rate prompt.
        long timesLaunched = prefs.getLong("ttl", 0);
        int timesMentioned = prefs.getInt("ttm", 1);
        boolean rateLater = prefs.getBoolean("rat", false);

        // The threshold is 18*ttm - 9: ttm 1 gives 9 launches, 2 gives 27, 3 gives 45, 5 gives 81,
        // and from ttm 6 on it is held at 81.
        int absLaunchCount = timesMentioned * 9 + (timesMentioned - 1) * 9;
        if (absLaunchCount > 81 || "_F".equals("_P")) {
            absLaunchCount = 81;
        }
        // ttl is never reset, so once past the threshold every check prompts again until ttm
        // raises it. A coin flip picks the pro prompt; otherwise the rate prompt shows unless rat
        // is set. In that case nothing is shown, ttm stays as it is, and the next check flips
        // again.
        if (timesLaunched >= absLaunchCount) {
            boolean pro = new Random().nextBoolean();
            if (pro) {
                showNotification("com.nordalin.android.cc2eb95ddd0bf55d71b59635ba1dbcc0", null);
                prefs.edit().putInt("ttm", timesMentioned + 1).commit();
            } else if (!rateLater) {
                showNotification("com.nordalin.android.729077eac276ae7e6beb4cb428a18de1", null);
                prefs.edit().putInt("ttm", timesMentioned + 1).commit();
            }
        }


        long lastCheck = prefs.getLong("nac", 0);
        long curTime = System.currentTimeMillis();

        // INTERVAL_DAY is in milliseconds, so more than 432,000,000 ms must have passed since nac;
        // with nac unset (0) the first check always fetches.
        if (curTime - lastCheck > AlarmManager.INTERVAL_DAY * 5) {
            String response = AppUtils.fetchText("https://vendor.example/android/new_app_info.php");
            if (response != null) {
                try {
                    JSONObject json = new JSONObject(response);
                    String updated = json.getString("updated");
                    // nal holds the last seen "updated" value; only a different server value
                    // notifies, and the whole response text travels along for the dialog to parse.
                    if (!prefs.getString("nal", "10-12-1979").equals(updated)) {
                        showNotification("com.nordalin.android.d026c7e2b4d92ad9bd90c3b1eb56c642", response);
                        prefs.edit().putString("nal", updated).commit();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // nac is written whether the fetch and parse worked or not, so a failed fetch also
            // waits another five days.
            prefs.edit().putLong("nac", curTime).commit();
        }

    }

    public static void recordLaunch(Context context) {
        Intent intent = new Intent(context, NordaLinIntentService.class);
        intent.setAction("com.nordalin.android.cc2ac8c8e8d32c29e55e1798feed34f1");
        context.startService(intent);
    }

    private void showNotification(String action, String json) {
        // Sets an ID for the notification, so it can be updated
        int notifyID = 32215;
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Build the notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        builder.setLargeIcon(largeIcon);
        builder.setSmallIcon(R.drawable.screenoffandlock_notification_icon_small).setContentTitle(getText(R.string.info_notification_title) + ": " + getText(R.string.app_name)).setAutoCancel(true);

        Intent dialogIntent = new Intent(this, NordaLinIntentService$DialogActivity.class);

        dialogIntent.setAction(action);
        // The two prompt actions share the generic text; only the new-app action carries the JSON
        // extra the dialog reads.
        switch (action) {
            case "com.nordalin.android.cc2eb95ddd0bf55d71b59635ba1dbcc0":
            case "com.nordalin.android.729077eac276ae7e6beb4cb428a18de1":
                builder.setContentText(getText(R.string.info_notification_text));
                break;
            case "com.nordalin.android.d026c7e2b4d92ad9bd90c3b1eb56c642":
                builder.setContentText(getText(R.string.info_notification_text_newapp));
                dialogIntent.putExtra("2f909da8c05670bad9533ffdaef8ce52", json);
                break;
        }
        // Extras are not part of the match, so a matching PendingIntent that still exists takes
        // this intent's extras (update flag). From API 31 a PendingIntent must say whether it is
        // mutable.
        PendingIntent pending = PendingIntent.getActivity(this, 0, dialogIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pending);
        builder.setAutoCancel(true);
        // Builds the notification and issues it.
        Notification notification = builder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(notifyID, notification);
    }

    public static void requestNetworkCheck(Context context) {
        Intent intent = new Intent(context, NordaLinIntentService.class);
        intent.setAction("com.nordalin.android.0ab5e8269beb001d4f6a19ae87cf8841");
        context.startService(intent);
    }

    public static void requestCheck(Context context) {
        Intent intent = new Intent(context, NordaLinIntentService.class);
        intent.setAction("com.nordalin.android.c58888dae0f7843c805ddaf8aabfac6d");
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // prefs is assigned here on every intent, before runChecks reads it, so runChecks depends
        // on being reached through this method.
        prefs = getSharedPreferences("NordaLinIntentService", MODE_PRIVATE);
        if (intent != null) {
            String action = intent.getAction();
            // Recording a launch only increments ttl; checks run only on the other two actions.
            if ("com.nordalin.android.cc2ac8c8e8d32c29e55e1798feed34f1".equals(action)) {
                prefs.edit().putLong("ttl", prefs.getLong("ttl", 0) + 1).commit();
            } else if ("com.nordalin.android.0ab5e8269beb001d4f6a19ae87cf8841".equals(action)) {
                if (AppUtils.hasNetwork(this)) {
                    runChecks();
                }
            } else if ("com.nordalin.android.c58888dae0f7843c805ddaf8aabfac6d".equals(action)) {
                runChecks();
            }
        }
    }
}
