// Stand-in for the Google Mobile Ads SDK (not served, and an ad service is not rebuilt here): the client registry, and the rule by which the stand-in answers a load on the main looper.
package adsinternal;

import android.os.Handler;
import android.os.Looper;

import java.util.regex.Pattern;

public final class AdClientRegistry {
    public static final AdClientRegistry instance = new AdClientRegistry();
    private static final Pattern AD_UNIT_ID = Pattern.compile("ca-app-pub-\\d+/\\d+");

    public final AdManagerFactory managerFactory = new AdManagerFactory();

    /** A well-formed AdMob ad unit id loads a placeholder ad; any other id fails. */
    public static boolean isWellFormed(String adUnitId) {
        return adUnitId != null && AD_UNIT_ID.matcher(adUnitId).matches();
    }

    public static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
