// Stand-in for the Google Mobile Ads SDK (not served, and an ad service is not rebuilt here): an interstitial ad. A well-formed ad unit id loads a placeholder on the main looper; any other
// id fails with an invalid-request error. Shown, it reports shown, then dismissed.
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import adsapi.LoadRequest;
import adsinternal.AdClientRegistry;

import com.google.android.gms.ads.LoadAdError;

public final class FullScreenAd {
    public final String adUnitId;
    private FullScreenContentCallback contentCallback;

    private FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, LoadRequest request, FullScreenAdLoadCallback callback) {
        AdClientRegistry.answer(() -> {
            if (AdClientRegistry.isWellFormed(adUnitId)) {
                callback.onAdLoaded(new FullScreenAd(adUnitId));
            } else {
                callback.onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_INVALID_REQUEST, "Invalid request: ad unit id " + adUnitId, "com.google.android.gms.ads"));
            }
        });
    }

    public void setContentCallback(FullScreenContentCallback callback) {
        contentCallback = callback;
    }

    public void show(Activity activity) {
        Log.i("Ads", "showing interstitial " + adUnitId);
        // The activity is unused; the SDK displays the ad over it.
        AdClientRegistry.answer(() -> {
            if (contentCallback != null) {
                contentCallback.onAdShowedFullScreenContent();
                // Dismissed at once, unlike the SDK, which waits for the user to close it.
                contentCallback.onAdDismissedFullScreenContent();
            }
        });
    }
}
