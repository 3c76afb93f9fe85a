/*
 * Activity that runs the system ringtone picker for notification sounds and reports the choice on
 * the EventBus. launch registers a RequestListener for the caller's callback before starting this
 * activity, so the listener is in place by the time the result event is posted. onCreate
 * immediately forwards the title and any current sound to the picker. onActivityResult posts the
 * chosen name and URI, or a cancel event, and then finishes.
 */
package com.nordalin.android.libs.global;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;

import events.BusEvent;

import events.EventBus;
import requests.RequestListener;
import sound.RingtoneResult;
import sound.TonePickCallback;

public class IGTonePicker extends Activity {


    public static void launch(Context ctx, String title, String existingUri, TonePickCallback callback) {
        EventBus.register(new RequestListener(callback, 2));
        Intent intent = new Intent(ctx, IGTonePicker.class);
        intent.putExtra("aadf70e371f8ebd2c93ff941e500b75e", title);
        intent.putExtra("7d5efb84fad61467bd41df58819e2cd6", existingUri);
        ctx.startActivity(intent);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled pick ends its listener; any other request code posts nothing. The activity
        // finishes either way.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // A null URI, which the picker returns when Silent is chosen, leaves the name null
                // but still posts a result.
                Uri uri = intent.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                String name = null;
                if (uri != null) {
                    // The display title comes from a Ringtone looked up for the picked URI through
                    // the application context.
                    Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(), uri);
                    name = ringtone.getTitle(getApplicationContext());
                }

                EventBus.
                        post(new BusEvent("621fa7bd00bde3615be504e9619f7691",
                                new RingtoneResult(name, uri)));
            } else {
                EventBus.post(new BusEvent("IGTonePicker.CANCELLED", null));
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
        // Finishing after every result means this activity never outlives the picker it launched.
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, getIntent().getStringExtra("aadf70e371f8ebd2c93ff941e500b75e"));
        String existingUri = getIntent().getStringExtra("7d5efb84fad61467bd41df58819e2cd6");
        // A non-empty existing URI preselects that sound; a null or empty one makes the picker
        // offer a Default entry instead.
        if (existingUri != null && !existingUri.equals("")) {
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(existingUri));
        }
        else {
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        // Request code 1 must match the check in onActivityResult, or the pick is never reported.
        startActivityForResult(intent, 1);

    }

}
