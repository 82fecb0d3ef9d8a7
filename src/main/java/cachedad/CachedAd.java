/*
 * Base cache entry: a fixed config and an expiry that stays 0 until it is set.
 */
package cachedad;

import ad.preload.AdConfig;

/**
 * A loaded ad kept in AdCache for its placement until expiresAt (epoch millis).
 */
public class CachedAd {
    public final AdConfig config;
    public long expiresAt;

    public CachedAd(AdConfig config) {
        this.config = config;
    }
}
