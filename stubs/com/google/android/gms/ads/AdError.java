// Stand-in for Google Mobile Ads' AdError: the error of a failed load or show, with its code, domain, message and cause.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String domain;
    private final String message;
    private final AdError cause;

    public AdError(int code, String domain, String message) {
        this(code, domain, message, null);
    }

    public AdError(int code, String domain, String message, AdError cause) {
        this.code = code;
        this.domain = domain;
        this.message = message;
        this.cause = cause;
    }

    public int getCode() {
        return code;
    }

    public String getDomain() {
        return domain;
    }

    public String getMessage() {
        return message;
    }

    public AdError getCause() {
        return cause;
    }
}
