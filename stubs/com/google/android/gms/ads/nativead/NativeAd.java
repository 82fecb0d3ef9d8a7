// Stand-in for the Google Mobile Ads SDK (not served, and an ad service is not rebuilt here): a loaded native ad whose texts name its ad unit.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public final class NativeAd {
    private final String adUnitId;

    public NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Made here from the unit id, whereas the SDK returns the served ad's text.
     */
    public String getHeadline() {
        return "Test ad " + adUnitId;
    }

    public String getBody() {
        return "Placeholder native ad of unit " + adUnitId;
    }

    public String getCallToAction() {
        return "Open";
    }

    public Drawable getIcon() {
        return null;
    }
}
