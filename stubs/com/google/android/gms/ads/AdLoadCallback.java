// Stand-in for Google Mobile Ads' AdLoadCallback (com.google.android.gms:play-services-ads, not
// served here): told whether an ad of type AdT loaded or failed.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
