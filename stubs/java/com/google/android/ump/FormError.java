package com.google.android.ump;

/**
 * Stand-in for the User Messaging Platform SDK's form error. The stand-in SDK reports none, so
 * nothing creates one.
 */
public final class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
