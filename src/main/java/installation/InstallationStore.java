/*
 * Loads the sender ID for an app instance and derives a short identifier from a public key stored
 * in shared preferences. The constructor settles appId once, while getFingerprint reads the
 * preferences on each call.
 */
package installation;

import android.content.SharedPreferences;
import android.util.Base64;

import common.AppInstance;
import common.AppOptions;

import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public final class InstallationStore {
    public static final String[] sourceTypes = {"*", "FCM", "GCM", ""};
    public final String appId;
    public final SharedPreferences prefs;

    public InstallationStore(AppInstance firebaseApp) {
        firebaseApp.checkNotDeleted();
        this.prefs = firebaseApp.context.getSharedPreferences("com.google.android.gms.appid", 0);
        firebaseApp.checkNotDeleted();
        AppOptions options = firebaseApp.options;
        String id = options.senderId;
        // senderId is used when present; otherwise applicationId is used. IDs of the form 1:... or
        // 2:... are cut down to their second field, so 1:123:android:abc gives 123, while a part
        // count other than four or an empty second field gives null.
        if (id == null) {
            firebaseApp.checkNotDeleted();
            id = options.applicationId;
            if (id.startsWith("1:") || id.startsWith("2:")) {
                String[] parts = id.split(":");
                if (parts.length != 4 || parts[1].isEmpty()) {
                    id = null;
                } else {
                    id = parts[1];
                }
            }
        }
        this.appId = id;
    }

    public final String getFingerprint() {
        synchronized (this.prefs) {
            String string = this.prefs.getString("|S||P|", null);
            if (string == null) {
                return null;
            }
            Key key = null;
            try {
                // The stored value is URL-safe Base64 of an X.509 RSA public key. Bad Base64 or
                // bad key data leaves key null, and the method then returns null.
                key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(string, 8)));
            } catch (IllegalArgumentException | InvalidKeySpecException | NoSuchAlgorithmException e) {
                e.toString();
            }
            if (key == null) {
                return null;
            }
            byte[] encoded = key.getEncoded();
            try {
                byte[] digest = MessageDigest.getInstance("SHA1").digest(encoded);
                // Moves the first byte into the 0x70-0x7F range
                digest[0] = (byte) (((digest[0] & 15) + 112) & 255);
                // Only the first 8 digest bytes are encoded, URL-safe and without padding or
                // wrapping, which gives an 11-character string.
                return Base64.encodeToString(digest, 0, 8, 11);
            } catch (NoSuchAlgorithmException e) {
                return null;
            }
        }
    }
}
