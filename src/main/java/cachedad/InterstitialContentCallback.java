/*
 * Bridges full-screen content events to the cached ad's listener. Only dismissal and show failure
 * are forwarded; the listener is read when each event fires, so it may be set after this callback
 * exists, and a null listener drops the event.
 */
package cachedad;

import ad.preload.AdListener;

import com.google.android.gms.ads.AdError;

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
    public void onAdFailedToShowFullScreenContent(AdError error) {
        AdListener listener = ad.listener;
        if (listener != null) {
            listener.onAdFailed();
        }
    }
}
