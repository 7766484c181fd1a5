// Stand-in for Google Mobile Ads' AdView (com.google.android.gms:play-services-ads, not served
// here): the banner view used in layouts; it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
