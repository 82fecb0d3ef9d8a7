/*
 * Callbacks for an ad closing, failing, or finishing its load.
 */
package ad.preload;

public interface AdListener {
    void onAdClosed();

    void onAdFailed();

    void onAdLoaded();
}
