/*
 * Holds an animation name, a key name and a softAnim flag, and converts them to and from a JSON
 * object string with the keys animName, keyName and softAnim.
 */
package screenoff.lock;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnimConfig {
    public final String animName;
    public final String keyName;
    public final boolean softAnim;

    /**
     * Absent keys fall back to "Random", "Random" and false; text that does not parse as a JSON
     * object throws JSONException.
     */
    public AnimConfig(String jsonString) throws JSONException {
        JSONObject json = new JSONObject(jsonString);
        animName = json.optString("animName", "Random");
        keyName = json.optString("keyName", "Random");
        softAnim = json.optBoolean("softAnim", false);
    }

    public AnimConfig(String animName, String keyName, boolean softAnim) {
        this.animName = animName;
        this.keyName = keyName;
        this.softAnim = softAnim;
    }

    public String toJson() throws JSONException {
        return new JSONObject()
                .put("animName", animName)
                .put("keyName", keyName)
                .put("softAnim", softAnim)
                .toString();
    }


}
