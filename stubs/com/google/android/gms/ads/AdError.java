// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry serves here: the members the
// first commit calls. Nothing is requested or shown: every load answers its callback with a no-fill error.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }

    public AdError getCause() {
        // Always null here; a real error can carry a cause.
        return null;
    }

    @Override
    public String toString() {
        return domain + " " + code + ": " + message;
    }
}
