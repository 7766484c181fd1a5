/*
 * Assigns the fragment's four view fields by looking up each id in the source view and casting the
 * result to the field's type.
 */
package world.mnews.mobile.feed_p;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.wtoday.news.R;

import butterknife.internal.Utils;

public class ElmeNixFragment_ViewBinding implements Unbinder {
    public ElmeNixFragment target;

    /**
     * findRequiredViewAsType throws if an id is missing from the layout or the view has the wrong
     * type.
     */
    public ElmeNixFragment_ViewBinding(ElmeNixFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager2.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);

    }

    @Override
    public void unbind() {
        ElmeNixFragment target = this.target;
        // Unbinding can succeed only once, because a second call finds target already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
