// Stand-in for the Google Mobile Ads SDK (not served, and an ad service is not rebuilt here): the view that holds a native ad's media.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class MediaView extends FrameLayout {
    /**
     * Unlike the SDK's MediaView, this one never shows any media.
     */
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
