// Stand-in for the Google Mobile Ads SDK (not served, and an ad service is not rebuilt here): hears a loaded native ad.
package adsapi;

import com.google.android.gms.ads.nativead.NativeAd;

public interface OnNativeAdLoadedListener {
    void onNativeAdLoaded(NativeAd ad);
}
