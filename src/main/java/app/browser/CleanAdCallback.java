/*
 * Fills the ad slot of a CleanActivity once an ad preload reports back. If the activity is not
 * paused, it takes the next ad for AdCache.cleanNavPlacement.first. A native ad gets a freshly
 * inflated layout that replaces whatever the activity's ad container held. Its headline, body,
 * media, icon and call-to-action views are bound, and the layout root is then populated as a
 * NativeAdView.
 */
package app.browser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import cachedad.CachedAd;
import cachedad.NativeCachedAd;

import ad.preload.AdCache;
import ad.preload.ResultCallback;

import databinding.CleanBinding;

import twitter.videosaver.gif.downloader.ui.browser.CleanActivity;

public final class CleanAdCallback implements ResultCallback {
    public final CleanActivity activity;

    @Override // ad.preload.ResultCallback
    public final void onResult(boolean loaded) {
        CleanActivity cleanActivity = this.activity;
        int defaultIndex = CleanActivity.DEFAULT_VALUE;
        // While paused, nothing is taken from the cache and the container is left alone.
        if (!cleanActivity.paused) {
            CachedAd ad = AdCache.INSTANCE.pollAd(AdCache.cleanNavPlacement.first);
            // A null result or any non-native CachedAd fails instanceof, so the container keeps
            // its old contents.
            if (ad instanceof NativeCachedAd) {
                // The layout is inflated without a parent, and the container is emptied first so
                // only this one ad view remains in it.
                View inflate = LayoutInflater.from(cleanActivity).inflate(2131558473, (ViewGroup) null);
                ((CleanBinding) cleanActivity.getBinding()).adContainer.removeAllViews();
                ((CleanBinding) cleanActivity.getBinding()).adContainer.addView(inflate);
                NativeCachedAd nativeAd = (NativeCachedAd) ad;
                View findViewById = inflate.findViewById(2131361866);
                nativeAd.bindHeadline((TextView) findViewById);
                View findViewById2 = inflate.findViewById(2131361863);
                nativeAd.bindBody((TextView) findViewById2);
                View findViewById3 = inflate.findViewById(2131361868);
                nativeAd.bindMedia((MediaView) findViewById3);
                View findViewById4 = inflate.findViewById(2131361867);
                nativeAd.bindIcon((ImageView) findViewById4);
                View findViewById5 = inflate.findViewById(2131361864);
                nativeAd.bindCallToAction((Button) findViewById5);
                nativeAd.populate((NativeAdView) inflate);
            }
        }
    }

    public CleanAdCallback(CleanActivity cleanActivity) {
        this.activity = cleanActivity;
    }
}
