/*
 * Fills DetailActivity's pager and toolbar fields from the given root view, failing if either id
 * is missing or has the wrong type. unbind clears only the target reference and throws if called
 * twice.
 */
package world.mnews.mobile.detail;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.wtoday.news.R;

import butterknife.internal.Utils;

public class DetailActivity_ViewBinding implements Unbinder {
  public DetailActivity target;

  public DetailActivity_ViewBinding(DetailActivity target, View source) {
    this.target = target;

    target.mDetailViewPager = Utils.findRequiredViewAsType(source, R.id.detailViewPager, "field 'mDetailViewPager'", ViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    DetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
