/*
 * Receives the ads SDK's native-ad callback for one pending load and turns it into a ready cache
 * entry. The config, the target entry and the next step are fixed at construction.
 * onNativeAdLoaded fills the entry, stamps its expiry, then passes it on.
 */
package ad.preload;

import adsapi.OnNativeAdLoadedListener;

import cachedad.CachedAd;
import cachedad.NativeCachedAd;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Puts a loaded native ad into its cached ad, kept for 51 minutes as interstitials are, and hands
 * that to the load chain.
 */
public final class NativeAdLoadListener implements OnNativeAdLoadedListener {
    public final AdConfig config;
    public final NativeCachedAd nativeAd;
    public final Function1<? super CachedAd, Unit> callback;

    public NativeAdLoadListener(AdConfig config, NativeCachedAd nativeAd, Function1<? super CachedAd, Unit> callback) {
        this.config = config;
        this.nativeAd = nativeAd;
        this.callback = callback;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // The ad is stored before the callback runs, so the next step always receives a filled
        // entry.
        nativeAd.nativeAd = ad;
        // 3,060,000 ms is 3,060 s, that is 51 minutes from this moment.
        nativeAd.expiresAt = System.currentTimeMillis() + 3060000L;
        callback.invoke(nativeAd);
    }
}
