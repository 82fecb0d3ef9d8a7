// Stand-in for the Google Mobile Ads SDK (not served, and an ad service is not rebuilt here): an ad error.
package com.google.android.gms.ads;

public class AdError {
    public final int code;
    public final String message;
    public final String domain;

    /**
     * The SDK's AdError exposes these values through getters, not through public fields.
     */
    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    @Override
    public String toString() {
        return "AdError(code=" + code + ", message=" + message + ", domain=" + domain + ")";
    }
}
