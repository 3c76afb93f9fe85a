package com.google.android.ump;

/**
 * Stand-in for the User Messaging Platform SDK's consent request parameters; nothing reads them,
 * as no consent server is asked.
 */
public final class ConsentRequestParameters {
    public static final class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
