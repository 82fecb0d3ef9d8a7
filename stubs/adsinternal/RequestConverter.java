// Stand-in for the Google Mobile Ads SDK (not served, and an ad service is not rebuilt here): turns request data into what a loader takes; here the data itself.
package adsinternal;

import android.content.Context;

public final class RequestConverter {
    public static final RequestConverter INSTANCE = new RequestConverter();

    public RequestData convert(Context context, RequestData data) {
        return data;
    }
}
