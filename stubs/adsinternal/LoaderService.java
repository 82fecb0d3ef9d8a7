// Stand-in for the Google Mobile Ads SDK (not served, and an ad service is not rebuilt here): a native ad loader that takes requests.
package adsinternal;

import android.os.RemoteException;

public interface LoaderService {
    void b0(RequestData request) throws RemoteException;
}
