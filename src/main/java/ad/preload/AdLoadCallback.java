/*
 * Adapts the interstitial SDK's load callback to the Function1 chain that AdPreloader.tryNextId
 * supplies, so both outcomes feed the same cache-or-next-config step.
 */
package ad.preload;

import cachedad.CachedAd;
import cachedad.InterstitialCachedAd;
import cachedad.InterstitialContentCallback;

import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.functions.Function1;

import interstitial.FullScreenAd;
import interstitial.FullScreenAdLoadCallback;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * Turns an interstitial load result into the load chain's input: null on failure, and a cached
 * wrapper for this config on success.
 */
public final class AdLoadCallback extends FullScreenAdLoadCallback {
    public final Function1<CachedAd, Unit> $callback;
    public final AdConfig $config;

    public AdLoadCallback(AdConfig config, Function1<? super CachedAd, Unit> callback) {
        super();
        this.$config = config;
        this.$callback = (Function1<CachedAd, Unit>) callback;
    }

    @Override
    public void onAdFailedToLoad(@NotNull LoadAdError error) {
        String name = this.$config.name;
        // Null signals failure, and the ProceedCallback that receives it moves on to the next
        // remaining config.
        this.$callback.invoke(null);
    }

    @Override
    public void onAdLoaded(Object interstitialAd) {
        FullScreenAd loadedAd = (FullScreenAd) interstitialAd;
        AdConfig adConfig = this.$config;
        String name = adConfig.name;
        // Wraps the ad together with its config, so AdCache can order it by priority and prune it
        // by expiry.
        InterstitialCachedAd cachedAd = new InterstitialCachedAd(adConfig);
        // the loaded interstitial is kept for 51 minutes
        cachedAd.expiresAt = System.currentTimeMillis() + 3060000L;
        cachedAd.interstitialAd = loadedAd;
        // Attaches the content callback to this cached wrapper before handing it on, so the ad's
        // display events refer to the cached entry.
        loadedAd.setContentCallback(new InterstitialContentCallback(cachedAd));
        this.$callback.invoke(cachedAd);
    }
}
