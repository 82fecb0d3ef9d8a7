// Stand-in for the Google Mobile Ads SDK (not served, and an ad service is not rebuilt here): the SDK's log, by level.
package adslog;

import android.util.Log;

public final class AdLogger {
    private AdLogger() {
    }

    public static void log(int level) {
        Log.println(level, "Ads", "ad loader call failed");
    }
}
