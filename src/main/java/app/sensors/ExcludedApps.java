/*
 * Loads the pause-in-foreground app list as a JSON object keyed by package name; with nothing
 * stored it parses an empty object, and a stored string that is not a JSON object throws
 * JSONException.
 */
package app.sensors;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The apps during which the sensor triggers pause ("pause if app in foreground"): a JSON object
 * keyed by package name, stored in the settings.
 */
public final class ExcludedApps extends JSONObject {
    // Nothing in the app writes this list: the option is Pro and its item stays disabled.
    private static final String KEY = "ExcludedApps";

    public ExcludedApps(SharedPreferences prefs) throws JSONException {
        super(prefs.getString(KEY, "{}"));
    }

    public ExcludedApps() {
    }
}
