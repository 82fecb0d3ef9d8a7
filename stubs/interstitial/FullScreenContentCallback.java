// Stand-in for the Google Mobile Ads SDK (not served, and an ad service is not rebuilt here): hears the full-screen events of a shown interstitial.
package interstitial;

import com.google.android.gms.ads.a_2;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(a_2 error) {
    }
}
