package cachedad;

import ad.preload.AdListener;

import com.google.android.gms.ads.a_2;

import interstitial.FullScreenContentCallback;

/**
 * Passes the full-screen events of a shown interstitial to its cached ad's listener.
 */
public final class InterstitialContentCallback extends FullScreenContentCallback {
    public final InterstitialCachedAd ad;

    public InterstitialContentCallback(InterstitialCachedAd ad) {
        this.ad = ad;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdListener listener = ad.listener;
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(a_2 error) {
        AdListener listener = ad.listener;
        if (listener != null) {
            listener.onAdFailed();
        }
    }
}
