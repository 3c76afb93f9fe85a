package com.nordalin.android.screenlock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.nordalin.android.libs.utils.AppUtils;

import java.io.IOException;

/**
 * Invisible relay activity. It reads flags from the nested bundle extra, may play the unlock
 * sound, may start ScreenLockService, and always finishes in onCreate.
 */
public class ServicesLauncher extends Activity {
    private static final String TAG = ServicesLauncher.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        this.getSystemService(Context.NOTIFICATION_SERVICE);

        // A missing bundle becomes an empty one, so every flag below reads false and no service is
        // started.
        Bundle extras = this.getIntent().getBundleExtra("com.nordalin.android.760ab1fd01fdf511e928c6703f47c870");
        if (extras == null)
            extras = new Bundle();

        boolean user_presented = extras.getBoolean("com.nordalin.android.de81622f42149fbcec4d7ff63b3526e1", false);
        if (user_presented && preferences.getBoolean(getString(R.string.unlock_sound_key), false)) {
            String data = preferences.getString(getString(R.string.unlock_sound_file_key), "");
            float volume = preferences.getFloat(getString(R.string.unlock_sound_volume_key), 0.5f);

            // An empty stored path means no sound was picked, so playback is skipped.
            if (!((data == null) || (data.equals("")))) {
                try {
                    AppUtils.playSound(this, Uri.parse(data), volume);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        boolean boot_completed = extras.getBoolean("com.nordalin.android.22ae30dd91f1575821a0fe3386dc4b14", false);
        boolean services_starter = extras.getBoolean("com.nordalin.android.8175208387b0494ff968569e0a0520ae", false);

        // Any one of the three flags is enough. Only user_presented and boot_completed are passed
        // on, so a services_starter launch reaches ScreenLockService with both false.
        if (services_starter || user_presented || boot_completed) {
            Intent intent = new Intent(getApplicationContext(), ScreenLockService.class);
            intent.putExtra("com.nordalin.android.0816fb395857252c7f6309e52f55b56a_F", user_presented);
            intent.putExtra("com.nordalin.android.22ae30dd91f1575821a0fe3386dc4b14", boot_completed);
            startService(intent);
        }
        // Reached on every path, so the activity never stays on screen.
        finish();
    }
}
