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

        boolean userPresent = extras.getBoolean("com.nordalin.android.de81622f42149fbcec4d7ff63b3526e1", false);
        if (userPresent && preferences.getBoolean(getString(R.string.unlock_sound_key), false)) {
            String soundPath = preferences.getString(getString(R.string.unlock_sound_file_key), "");
            float volume = preferences.getFloat(getString(R.string.unlock_sound_volume_key), 0.5f);

            // An empty stored path means no sound was picked, so playback is skipped.
            if (!((soundPath == null) || (soundPath.equals("")))) {
                try {
                    AppUtils.playSound(this, Uri.parse(soundPath), volume);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        boolean bootCompleted = extras.getBoolean("com.nordalin.android.22ae30dd91f1575821a0fe3386dc4b14", false);
        boolean servicesStarter = extras.getBoolean("com.nordalin.android.8175208387b0494ff968569e0a0520ae", false);

        // Any one of the three flags is enough. Only userPresent and bootCompleted are passed
        // on, so a servicesStarter launch reaches ScreenLockService with both false.
        if (servicesStarter || userPresent || bootCompleted) {
            Intent intent = new Intent(getApplicationContext(), ScreenLockService.class);
            intent.putExtra("com.nordalin.android.0816fb395857252c7f6309e52f55b56a_F", userPresent);
            intent.putExtra("com.nordalin.android.22ae30dd91f1575821a0fe3386dc4b14", bootCompleted);
            startService(intent);
        }
        // Reached on every path, so the activity never stays on screen.
        finish();
    }
}
