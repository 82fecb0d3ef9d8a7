// Stand-in for the Google Mobile Ads SDK (not served, and an ad service is not rebuilt here): a native ad loader builder for one ad unit.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import adsinternal.AdListenerWrapper;
import adsinternal.LoaderService;
import adsinternal.NativeAdLoadedWrapper;

public class w4_2 {
    public final String adUnitId;
    public NativeAdLoadedWrapper nativeListener;
    public AdListenerWrapper adListener;

    public w4_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void Q3(NativeAdLoadedWrapper listener) throws RemoteException {
        nativeListener = listener;
    }

    public void c1(AdListenerWrapper listener) throws RemoteException {
        adListener = listener;
    }

    public void d1(zzblk options) throws RemoteException {
    }

    public LoaderService b() throws RemoteException {
        return new o6_2(this);
    }
}
