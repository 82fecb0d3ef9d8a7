// Stand-in for the Google Mobile Ads SDK (not served, and an ad service is not rebuilt here): the events of an ad.
package adsapi;

import com.google.android.gms.ads.LoadAdError;

public abstract class AdEventListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
