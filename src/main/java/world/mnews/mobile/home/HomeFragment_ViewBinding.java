package world.mnews.mobile.home;

import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.wtoday.news.R;

import e.b.c_2;

import world.mnews.mobile.utils.ViewHelperLayout;

/**
 * Fills HomeFragment's fields from the given view by resource id.
 */
public class HomeFragment_ViewBinding implements Unbinder {

    public HomeFragment target;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.mViewHelperLayout = c_2.d(source, R.id.viewHelperLayout, "field 'mViewHelperLayout'", ViewHelperLayout.class);
        target.mSwipeRefreshLayout = c_2.d(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rvHome = c_2.d(source, R.id.rvHome, "field 'rvHome'", RecyclerView.class);

        Resources res = source.getContext().getResources();
        // mTitle is always set from app_name.
        target.mTitle = res.getString(R.string.app_name);
    }

    @Override
    public void a() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
