/*
 * Abstract base for screens that only care when an interstitial stops covering them: two listener
 * events collapse into one callback, told apart by the int type.
 */
package ads;

import ad.preload.AdListener;

/**
 * An ad listener for a shown interstitial: its closing and its failure both end in onCloseAd,
 * with TYPE_CLOSED or TYPE_FAILED.
 */
public abstract class AdCloseCallback implements AdListener {
    public static final int TYPE_CLOSED = 0;
    public static final int TYPE_FAILED = 1;

    public abstract void onCloseAd(int type);

    @Override
    public void onAdClosed() {
        onCloseAd(TYPE_CLOSED);
    }

    @Override
    public void onAdFailed() {
        onCloseAd(TYPE_FAILED);
    }

    /**
     * Loading needs no action here, so subclasses need not override it.
     */
    @Override
    public void onAdLoaded() {
    }
}
