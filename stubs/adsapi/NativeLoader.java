// Stand-in for the Google Mobile Ads SDK (not served, and an ad service is not rebuilt here): a native ad loader bound to its service.
package adsapi;

import android.content.Context;

import adsinternal.LoaderService;
import adsinternal.RequestConverter;

public final class NativeLoader {
    public final Context context;
    public final LoaderService service;
    public final RequestConverter requestConverter;

    public NativeLoader(Context context, LoaderService service, RequestConverter requestConverter) {
        this.context = context;
        this.service = service;
        this.requestConverter = requestConverter;
    }
}
