// Stand-in for the Google Mobile Ads SDK (not served, and an ad service is not rebuilt here): an error of a failed ad load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    /**
     * The SDK's constructor also takes a cause and a ResponseInfo.
     */
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
