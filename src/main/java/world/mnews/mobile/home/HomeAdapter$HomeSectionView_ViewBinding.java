/*
 * Connects a section-title holder to its layout by storing the tvHomeSectionTitle text view on it,
 * throwing if the view is missing. unbind nulls the field and throws if the binding was already
 * cleared.
 */
package world.mnews.mobile.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.wtoday.news.R;

import butterknife.internal.Utils;

public class HomeAdapter$HomeSectionView_ViewBinding implements Unbinder {
    public HomeAdapter.HomeSectionView target;

    public HomeAdapter$HomeSectionView_ViewBinding(HomeAdapter.HomeSectionView target, View source) {
        this.target = target;

        target.tvHomeSectionTitle = Utils.findRequiredViewAsType(source, R.id.tvHomeSectionTitle, "field 'tvHomeSectionTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeAdapter.HomeSectionView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHomeSectionTitle = null;
    }
}
