/*
 * Static helpers for sound playback, animation timing, fetching text over HTTP and checking
 * connectivity. Each method stands alone, and the methods share no state.
 */
package com.nordalin.android.libs.utils;

import android.content.Context;
import android.view.animation.AnimationUtils;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Helpers shared by the igcommons screens and services and the older version's activities.
 */
public final class AppUtils {

    /**
     * Plays the sound at uri once at the given volume (0.0 to 1.0) and releases the player when it
     * ends. A source that cannot be opened or prepared throws IOException.
     */
    public static void playSound(Context context, Uri uri, float volume) throws IOException {
        // The player is referenced only here and by its completion listener.
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(context, uri);
        player.setVolume(volume, volume);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        // prepare is synchronous, so this call blocks until the source is ready. It must come
        // after setDataSource and before start.
        player.prepare();
        player.start();
    }

    /**
     * Length in milliseconds of the transition animation resource id (as the window plays it with
     * overridePendingTransition), e.g. 300 for a 300 ms fade, and 0 for id 0 (no animation).
     */
    public static long getAnimDuration(Context context, int id) {
        // computeDurationHint includes the animation's start offset as well as its duration.
        return id == 0 ? 0 : AnimationUtils.loadAnimation(context, id).computeDurationHint();
    }

    /**
     * The body of the page at address as text, or null when it cannot be fetched.
     */
    public static String fetchText(String address) {
        try {
            // A malformed address throws MalformedURLException, which is an IOException, so it
            // also ends in null.
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            try {
                // getInputStream throws IOException for error statuses such as 404, which also
                // gives null.
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Reads in 4 KB chunks until read returns -1 at the end of the stream. For
                // example, a 10000-byte body takes reads of 4096, 4096 and 1808 bytes.
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                in.close();
                // The body is always decoded as UTF-8, whatever charset the server declares.
                return out.toString("UTF-8");
            } finally {
                // Runs on both success and failure, after the return value has been built.
                connection.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Whether a network connection is up.
     */
    public static boolean hasNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when no network is active, which gives false.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
