// Stand-in for the Google Mobile Ads SDK (not served, and an ad service is not rebuilt here): hears the outcome of an interstitial load.
package interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class FullScreenAdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
