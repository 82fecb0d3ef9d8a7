// Stand-in for the Google Mobile Ads SDK (not served, and an ad service is not rebuilt here): hears the full-screen events of a shown interstitial.
package interstitial;

import com.google.android.gms.ads.AdError;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }
}
