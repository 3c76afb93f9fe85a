/*
 * Plays a sound with no handle kept by the caller: the constructor does all the work, and the
 * instance only serves as the player's completion listener.
 */
package com.nordalin.android.screenlock.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * Plays a sound once as soon as it is created, and releases the player when it ends. A sound that
 * cannot be opened is not played.
 */
public class SoundPlayer implements MediaPlayer.OnCompletionListener {

    public SoundPlayer(Context context, Uri uri) {
        // MediaPlayer.create returns null when the URI cannot be opened or prepared, so playback
        // is skipped without an error.
        MediaPlayer player = MediaPlayer.create(context, uri);
        if (player != null) {
            player.setOnCompletionListener(this);
            player.start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        player.release();
    }
}
