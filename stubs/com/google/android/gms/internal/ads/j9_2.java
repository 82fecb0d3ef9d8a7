// Stand-in for the Google Mobile Ads SDK (not served, and an ad service is not rebuilt here): the mediation adapter factory; the stand-in mediates nothing.
package com.google.android.gms.internal.ads;

public final class j9_2 {
}
