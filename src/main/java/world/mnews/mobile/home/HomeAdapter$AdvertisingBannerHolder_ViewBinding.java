/*
 * Connects an advertising holder to its layout. The constructor finds the adBanner view in the
 * item view and stores it on the holder, throwing if it is missing, and unbind clears it again. A
 * second unbind throws because target is already null.
 */
package world.mnews.mobile.home;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.gms.ads.AdView;
import com.wtoday.news.R;

import butterknife.internal.Utils;

public class HomeAdapter$AdvertisingBannerHolder_ViewBinding implements Unbinder {
    public HomeAdapter.AdvertisingBannerHolder target;

    public HomeAdapter$AdvertisingBannerHolder_ViewBinding(HomeAdapter.AdvertisingBannerHolder target, View source) {
        this.target = target;

        target.adBanner = Utils.findRequiredViewAsType(source, R.id.adBanner, "field 'adBanner'", AdView.class);
    }

    @Override
    public void unbind() {
        HomeAdapter.AdvertisingBannerHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adBanner = null;
    }
}
