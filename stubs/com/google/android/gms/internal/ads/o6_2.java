// Stand-in for the Google Mobile Ads SDK (not served, and an ad service is not rebuilt here): loads the native ads of a builder. A well-formed ad unit id gets a placeholder ad on the
// main looper; any other id fails with an invalid-request error.
package com.google.android.gms.internal.ads;

import adsinternal.AdClientRegistry;
import adsinternal.LoaderService;
import adsinternal.RequestData;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

public final class o6_2 implements LoaderService {
    private final w4_2 builder;

    public o6_2(w4_2 builder) {
        this.builder = builder;
    }

    @Override
    public void b0(RequestData request) {
        String adUnitId = builder.adUnitId;
        // The SDK fetches ads from its servers and can fail for network or no fill; this stub
        // answers from the form of the id alone.
        AdClientRegistry.answer(() -> {
            if (AdClientRegistry.isWellFormed(adUnitId)) {
                if (builder.nativeListener != null) {
                    builder.nativeListener.listener.onNativeAdLoaded(new NativeAd(adUnitId));
                }
                if (builder.adListener != null) {
                    builder.adListener.listener.onAdLoaded();
                }
            } else if (builder.adListener != null) {
                builder.adListener.listener.onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_INVALID_REQUEST, "Invalid request: ad unit id " + adUnitId, "com.google.android.gms.ads"));
            }
        });
    }
}
