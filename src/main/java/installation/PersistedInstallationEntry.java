/*
 * Immutable value holding an installation's ID, registration status, tokens, expiry, creation time
 * and error text. equals and hashCode use the same seven fields and treat two null strings as
 * equal. A field added to one must be added to the other, or equal entries will hash differently.
 */
package installation;

import androidx.appcompat.widget.d4_2;

import text.StringBuilders;

public final class PersistedInstallationEntry {
    public static final int ZERO = 0;
    public final String authToken;
    public final long expiresInSecs;
    public final String fisError;
    public final String firebaseInstallationId;
    public final String refreshToken;
    /**
     * This must not be null, because equals and hashCode call methods on it without a check.
     */
    public final VersionComparison registrationStatus;
    public final long tokenCreationEpochInSecs;

    public PersistedInstallationEntry(String fid, VersionComparison status, String token, String refresh, long expire, long creation, String error) {
        this.firebaseInstallationId = fid;
        this.registrationStatus = status;
        this.authToken = token;
        this.refreshToken = refresh;
        this.expiresInSecs = expire;
        this.tokenCreationEpochInSecs = creation;
        this.fisError = error;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PersistedInstallationEntry)) {
            return false;
        }
        PersistedInstallationEntry other = (PersistedInstallationEntry) obj;
        String id = this.firebaseInstallationId;
        // Each string compare treats null as equal only to null, and the nested checks return on
        // the first mismatch.
        if (id == null ? other.firebaseInstallationId == null : id.equals(other.firebaseInstallationId)) {
            if (this.registrationStatus.equals(other.registrationStatus)) {
                String token = this.authToken;
                if (token == null ? other.authToken == null : token.equals(other.authToken)) {
                    String refresh = this.refreshToken;
                    // The refresh token, expiry and creation time are checked together; any
                    // mismatch returns false before the error text is compared.
                    if (!(refresh == null ? other.refreshToken == null : refresh.equals(other.refreshToken)) || this.expiresInSecs != other.expiresInSecs || this.tokenCreationEpochInSecs != other.tokenCreationEpochInSecs) {
                        return false;
                    }
                    String error = this.fisError;
                    String otherError = other.fisError;
                    if (error == null) {
                        return otherError == null;
                    } else {
                        return error.equals(otherError);
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String id = this.firebaseInstallationId;
        int errorHash = 0;
        // Each step multiplies the running value by 1000003 and XORs in the next field's hash,
        // using 0 for a null string.
        int statusHash = (((id == null ? 0 : id.hashCode()) ^ 1000003) * 1000003) ^ this.registrationStatus.hashCode();
        String token = this.authToken;
        int tokenHash = (statusHash * 1000003) ^ (token == null ? 0 : token.hashCode());
        String refresh = this.refreshToken;
        int refreshHash = (tokenHash * 1000003) ^ (refresh == null ? 0 : refresh.hashCode());
        long expires = this.expiresInSecs;
        // Longs are folded by XORing their high and low 32 bits. For example, 3600 has no high
        // bits and hashes as 3600.
        int expiresHash = (refreshHash * 1000003) ^ ((int) (expires ^ (expires >>> 32)));
        long created = this.tokenCreationEpochInSecs;
        // The extra multiply here gives the error hash, which is XORed in last, the same spreading
        // as the other fields.
        int createdHash = ((expiresHash * 1000003) ^ ((int) ((created >>> 32) ^ created))) * 1000003;
        String error = this.fisError;
        if (error != null) {
            errorHash = error.hashCode();
        }
        return createdHash ^ errorHash;
    }

    @Override
    public final String toString() {
        // Fields appear in the same order as in equals and hashCode.
        StringBuilder sb = new StringBuilder();
        sb.append("PersistedInstallationEntry{firebaseInstallationId=");
        sb.append(this.firebaseInstallationId);
        sb.append(", registrationStatus=");
        sb.append(this.registrationStatus);
        sb.append(", authToken=");
        sb.append(this.authToken);
        sb.append(", refreshToken=");
        sb.append(this.refreshToken);
        sb.append(", expiresInSecs=");
        sb.append(this.expiresInSecs);
        sb.append(", tokenCreationEpochInSecs=");
        sb.append(this.tokenCreationEpochInSecs);
        sb.append(", fisError=");
        return StringBuilders.appendAndBuild(sb, this.fisError, "}");
    }

    static {
        d4_2 builder = new d4_2();
        builder.f = 0L;
        builder.y(VersionComparison.ATTEMPT_MIGRATION);
        builder.e = 0L;
        builder.i();
    }
}
