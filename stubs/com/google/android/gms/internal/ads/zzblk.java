// Stand-in for the Google Mobile Ads SDK (not served, and an ad service is not rebuilt here): native ad options.
package com.google.android.gms.internal.ads;

public final class zzblk {
    public zzblk(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages,
                 int adChoicesPlacement, Object videoOptions, boolean requestCustomMuteThisAd, int mediaAspectRatio) {
    }
}
