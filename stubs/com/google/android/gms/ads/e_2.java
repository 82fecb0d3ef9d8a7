// Stand-in for the Google Mobile Ads SDK (not served, and an ad service is not rebuilt here): an error of a failed ad load.
package com.google.android.gms.ads;

public class e_2 extends a_2 {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public e_2(int code, String message, String domain) {
        super(code, message, domain);
    }
}
