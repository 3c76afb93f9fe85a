/*
 * An immutable pair. RequestListener reads uri and title from it as the payload of a picked-tone
 * event.
 */
package sound;

import android.net.Uri;

/**
 * A picked or stored tone: its title (null for silence) and its uri.
 */
public final class RingtoneResult {
    public final String title;
    public final Uri uri;

    public RingtoneResult(String title, Uri uri) {
        this.title = title;
        this.uri = uri;
    }
}
