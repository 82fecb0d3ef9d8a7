/*
 * Holds one loaded native ad and the views that display it. The load flow sets nativeAd; a screen
 * then calls the bind methods, which copy the ad's text into each view and remember the view, and
 * lastly populate, which registers the remembered views on a NativeAdView and attaches the ad. Any
 * view not bound before populate is registered as null.
 */
package cachedad;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import ad.preload.AdConfig;

import adsapi.AdEventListener;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A native ad, cached once loaded. adListener reports a failed load through onFailed; the bind
 * calls fill the asset views, and populate registers them with the ad view.
 */
public final class NativeCachedAd extends CachedAd {
    /**
     * Read when a load fails, so it may be assigned after adListener is handed to a load; if it is
     * still null, the failure is dropped.
     */
    public Function1<? super AdError, Unit> onFailed;
    public NativeAd nativeAd;
    public final AdEventListener adListener = new AdEventListener() {
        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            if (onFailed != null) {
                onFailed.invoke(error);
            }
        }
    };
    private TextView headlineView;
    private TextView bodyView;
    private MediaView mediaView;
    private ImageView iconView;
    private Button callToActionView;

    public NativeCachedAd(AdConfig config) {
        super(config);
    }

    /**
     * Every bind except bindMedia reads nativeAd, so these must run after it is set or they throw.
     */
    public void bindHeadline(TextView view) {
        view.setText(nativeAd.getHeadline());
        headlineView = view;
    }

    public void bindBody(TextView view) {
        view.setText(nativeAd.getBody());
        bodyView = view;
    }

    public void bindMedia(MediaView view) {
        // Only remembered; the view gets no content here.
        mediaView = view;
    }

    public void bindIcon(ImageView view) {
        // Without an icon the view is GONE, so it takes no layout space.
        view.setVisibility(nativeAd.getIcon() == null ? View.GONE : View.VISIBLE);
        view.setImageDrawable(nativeAd.getIcon());
        iconView = view;
    }

    public void bindCallToAction(Button view) {
        view.setText(nativeAd.getCallToAction());
        callToActionView = view;
    }

    public void populate(NativeAdView adView) {
        adView.setHeadlineView(headlineView);
        adView.setBodyView(bodyView);
        adView.setMediaView(mediaView);
        adView.setIconView(iconView);
        adView.setCallToActionView(callToActionView);
        // Attached last, after every asset view is registered.
        adView.setNativeAd(nativeAd);
    }
}
