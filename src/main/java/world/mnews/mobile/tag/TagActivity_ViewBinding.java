/*
 * Looks up the helper layout, swipe-refresh layout and post list in source by ID and assigns them
 * to a TagActivity's fields, failing if any view is missing or of the wrong type; unbind sets the
 * same fields back to null.
 */
package world.mnews.mobile.tag;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wtoday.news.R;

import world.mnews.mobile.utils.ViewHelperLayout;

public class TagActivity_ViewBinding implements Unbinder {
  public TagActivity target;

  public TagActivity_ViewBinding(TagActivity target, View source) {
    this.target = target;

    target.mViewHelperLayout = Utils.findRequiredViewAsType(source, R.id.viewHelperLayout, "field 'mViewHelperLayout'", ViewHelperLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvTagPosts = Utils.findRequiredViewAsType(source, R.id.rvTagPosts, "field 'rvTagPosts'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TagActivity target = this.target;
    // Unbinding twice throws, as target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewHelperLayout = null;
    target.mSwipeRefreshLayout = null;
    target.rvTagPosts = null;
  }
}
