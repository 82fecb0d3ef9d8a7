// Stand-in for the Google Mobile Ads SDK (not served, and an ad service is not rebuilt here): the task that makes a native ad loader builder for an ad unit.
package adsinternal;

import android.content.Context;

import com.google.android.gms.internal.ads.j9_2;
import com.google.android.gms.internal.ads.w4_2;

public final class LoaderBuilderTask {
    private final String adUnitId;

    public LoaderBuilderTask(AdManagerFactory factory, Context context, String adUnitId, j9_2 adapterFactory) {
        this.adUnitId = adUnitId;
    }

    public Object run(Context context, boolean remote) {
        return new w4_2(adUnitId);
    }
}
