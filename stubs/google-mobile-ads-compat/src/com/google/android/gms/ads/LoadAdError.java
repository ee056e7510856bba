// Stand-in: Google Mobile Ads 19.0.1 is the only release served here, and the app uses the later
// failure callback AdListener.onAdFailedToLoad(LoadAdError). This AdListener takes the place of the
// 19.0.1 one with the same members plus that callback (the 19.0.1 SDK still calls
// onAdFailedToLoad(int), which hands a LoadAdError on), and LoadAdError is the error it carries.
package com.google.android.gms.ads;

public class LoadAdError {
    public static final String DOMAIN = "com.google.android.gms.ads";

    private final int code;
    private final String message;
    private final String domain;

    public LoadAdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public String getDomain() { return domain; }

    /** The message of each error code of AdRequest. */
    static String messageFor(int code) {
        switch (code) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR: return "Internal error.";
            case AdRequest.ERROR_CODE_INVALID_REQUEST: return "Invalid request.";
            case AdRequest.ERROR_CODE_NETWORK_ERROR: return "Network error.";
            case AdRequest.ERROR_CODE_NO_FILL: return "No fill.";
            default: return "Error " + code + ".";
        }
    }

    @Override
    public String toString() {
        return "LoadAdError(" + code + ", " + message + ", " + domain + ")";
    }
}
