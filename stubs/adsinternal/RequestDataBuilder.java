// Stand-in for the Google Mobile Ads SDK (not served, and an ad service is not rebuilt here): builds the data of an ad request.
package adsinternal;

import java.util.HashSet;

public final class RequestDataBuilder {
    public final HashSet<String> testDeviceIds = new HashSet<>();
}
