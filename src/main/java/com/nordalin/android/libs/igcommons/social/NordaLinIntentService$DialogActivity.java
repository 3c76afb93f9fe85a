/*
 * Shows a non-cancelable yes/no dialog for the notification that launched it, picking the text and
 * store link by the intent's action. Two actions point at the store page of a fixed package or of
 * this app's own package. The third parses a JSON extra for the message and the package to open.
 * The ACTION_VIEW intent it builds stays in the intent field, next to action and prefs, for
 * PositiveClickListener and NegativeClickListener, which are both given this activity.
 */
package com.nordalin.android.libs.igcommons.social;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.nordalin.android.screenlock.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the yes/no dialog for the action that a notification from NordaLinIntentService was tapped
 * with.
 */
public final class NordaLinIntentService$DialogActivity extends Activity {
    Intent intent;
    String action;
    SharedPreferences prefs;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Same file name as the service, so both read the same keys.
        prefs = getSharedPreferences("NordaLinIntentService", MODE_PRIVATE);

        action = getIntent().getAction();
        // Without an action no dialog can be chosen, so the activity fails at once.
        if (action == null) {
            throw new UnsupportedOperationException("No actions specified!");
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(R.string.app_name);
        String message;
        // Non-cancelable: back presses and outside touches do not close it; only the two buttons
        // do.
        dialogBuilder.setCancelable(false);

        if (action.equals("com.nordalin.android.cc2eb95ddd0bf55d71b59635ba1dbcc0")) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.nordalin.android.screenlockpro"));
            message = getString(R.string.go_pro_message) + "\n\n" + getString(R.string.go_to_store_question);
            dialogBuilder.setMessage(message);
        } else if (action.equals("com.nordalin.android.729077eac276ae7e6beb4cb428a18de1")) {
            String packageName = getPackageName();
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + packageName));
            message = getString(R.string.rate_me_message) + "\n\n" + getString(R.string.go_to_store_question);
            dialogBuilder.setMessage(message);
        } else if (action.equals("com.nordalin.android.d026c7e2b4d92ad9bd90c3b1eb56c642")) {
            String json = getIntent().getStringExtra("2f909da8c05670bad9533ffdaef8ce52");
            try {
                JSONObject response = new JSONObject(json);
                String appMessage = response.getString("message");
                String market = response.getString("market");
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + market));

                dialogBuilder.setTitle(R.string.new_app_title);
                message = appMessage + "\n\n" + getString(R.string.go_to_store_question);
                dialogBuilder.setMessage(message);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        dialogBuilder.setPositiveButton(getString(android.R.string.yes), new PositiveClickListener(this));
        dialogBuilder.setNegativeButton(getString(android.R.string.no), new NegativeClickListener(this));
        dialogBuilder.create().show();
    }
}
