// Stand-in for the Google Mobile Ads SDK (not served, and an ad service is not rebuilt here): carries a native-ad-loaded listener to a loader.
package adsinternal;

import adsapi.OnNativeAdLoadedListener;

public final class NativeAdLoadedWrapper {
    public final OnNativeAdLoadedListener listener;

    public NativeAdLoadedWrapper(OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
