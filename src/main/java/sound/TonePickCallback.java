/*
 * Called at most once per tone listener; that listener unregisters right after.
 */
package sound;

import android.net.Uri;

/**
 * Receives the tone picked in IGTonePicker.
 */
public interface TonePickCallback {
    void onTonePicked(Uri uri, String title);
}
