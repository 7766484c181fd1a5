/*
 * Binding class that ButterKnife pairs with CategoryFragment by name; its constructor copies the
 * helper layout, swipe layout and RecyclerView from the inflated root into the fragment's fields.
 */
package world.mnews.mobile.feed.category;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.wtoday.news.R;

import butterknife.internal.Utils;

import world.mnews.mobile.utils.ViewHelperLayout;

public class CategoryFragment_ViewBinding implements Unbinder {
  public CategoryFragment target;

  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the error.
    target.mViewHelperLayout = Utils.findRequiredViewAsType(source, R.id.viewHelperLayout, "field 'mViewHelperLayout'", ViewHelperLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rvCategory, "field 'rvCategory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CategoryFragment target = this.target;
    // A second unbind throws since target is already null; the fragment's view fields themselves
    // are left set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
