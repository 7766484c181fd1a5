// Stand-in for Google Mobile Ads' BaseAdView (com.google.android.gms:play-services-ads, not
// served here): an empty FrameLayout. No ad service: loadAd shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {

    public BaseAdView(Context context) {
        super(context);
    }

    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Does nothing: no ad is ever filled, so the view stays empty. */
    public void loadAd(AdRequest adRequest) {
    }
}
