// Stand-in for the Google Mobile Ads SDK (not served, and an ad service is not rebuilt here): an ad request.
package adsapi;

public final class LoadRequest {
    public LoadRequest(Builder builder) {
    }

    public static final class Builder {
    }
}
