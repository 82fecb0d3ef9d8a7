/*
 * Extends the base entry with two mutable fields, the full-screen ad and its listener, both null
 * until assigned.
 */
package cachedad;

import ad.preload.AdConfig;
import ad.preload.AdListener;

import interstitial.FullScreenAd;

/**
 * A loaded interstitial. The screen that shows it sets listener to hear its closing or failure.
 */
public final class InterstitialCachedAd extends CachedAd {
    public FullScreenAd interstitialAd;
    public AdListener listener;

    public InterstitialCachedAd(AdConfig config) {
        super(config);
    }
}
