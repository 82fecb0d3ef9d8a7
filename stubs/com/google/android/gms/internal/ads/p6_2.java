// Stand-in for the Google Mobile Ads SDK (not served, and an ad service is not rebuilt here): a loader builder with no ad unit, whose loads fail.
package com.google.android.gms.internal.ads;

public final class p6_2 extends w4_2 {
    public p6_2() {
        super(null);
    }
}
