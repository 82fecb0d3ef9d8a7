/*
 * Receives the outcome of one placement load: true when an ad was cached, or already was.
 */
package ad.preload;

public interface ResultCallback {
    void onResult(boolean success);
}
