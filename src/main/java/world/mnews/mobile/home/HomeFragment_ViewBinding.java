/*
 * Fills HomeFragment's bound fields: the constructor looks up each required view in the given root
 * by id and casts it to its field's type, and reads the app name string through that view's
 * resources; unbind clears the view fields again.
 */
package world.mnews.mobile.home;

import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.wtoday.news.R;

import butterknife.internal.Utils;

import world.mnews.mobile.utils.ViewHelperLayout;

public class HomeFragment_ViewBinding implements Unbinder {

    public HomeFragment target;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
        // another type.
        target.mViewHelperLayout = Utils.findRequiredViewAsType(source, R.id.viewHelperLayout, "field 'mViewHelperLayout'", ViewHelperLayout.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rvHome = Utils.findRequiredViewAsType(source, R.id.rvHome, "field 'rvHome'", RecyclerView.class);

        Resources res = source.getContext().getResources();
        target.mTitle = res.getString(R.string.app_name);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind throws, since the first sets target to null; mTitle is left as is
        // because it holds no view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewHelperLayout = null;
        target.mSwipeRefreshLayout = null;
        target.rvHome = null;
    }
}
