package world.mnews.mobile.feed.category;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.wtoday.news.R;

import e.b.c_2;

import world.mnews.mobile.utils.ViewHelperLayout;

public class CategoryFragment_ViewBinding implements Unbinder {
  public CategoryFragment target;

  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    // Views are looked up by the ids in CategoryFragment's @BindView annotations. Each quoted name
    // matches the field being assigned.
    target.mViewHelperLayout = c_2.d(source, R.id.viewHelperLayout, "field 'mViewHelperLayout'", ViewHelperLayout.class);
    target.mSwipeRefreshLayout = c_2.d(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvCategory = c_2.d(source, R.id.rvCategory, "field 'rvCategory'", RecyclerView.class);
  }
}
