// Stand-in for the Google Mobile Ads SDK (not served, and an ad service is not rebuilt here): carries an ad listener to a loader.
package adsinternal;

import adsapi.AdEventListener;

public final class AdListenerWrapper {
    public final AdEventListener listener;

    public AdListenerWrapper(AdEventListener listener) {
        this.listener = listener;
    }
}
