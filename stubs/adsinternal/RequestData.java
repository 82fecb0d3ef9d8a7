// Stand-in for the Google Mobile Ads SDK (not served, and an ad service is not rebuilt here): the data of an ad request.
package adsinternal;

import java.util.HashSet;
import java.util.Set;

public final class RequestData {
    public final Set<String> testDeviceIds;

    public RequestData(RequestDataBuilder builder) {
        this.testDeviceIds = new HashSet<>(builder.testDeviceIds);
    }
}
