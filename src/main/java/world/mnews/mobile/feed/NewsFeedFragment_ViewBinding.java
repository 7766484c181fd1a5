/*
 * Binding class that ButterKnife pairs with NewsFeedFragment by name: its constructor copies the
 * tab layout, pager and helper layout from the inflated view into the fragment's fields and
 * resolves the title string.
 */
package world.mnews.mobile.feed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.wtoday.news.R;

import butterknife.internal.Utils;

import world.mnews.mobile.utils.ViewHelperLayout;

public class NewsFeedFragment_ViewBinding implements Unbinder {
  public NewsFeedFragment target;

  public NewsFeedFragment_ViewBinding(NewsFeedFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that error.
    target.mCategoriesTabLayout = Utils.findRequiredViewAsType(source, R.id.categoriesTabLayout, "field 'mCategoriesTabLayout'", TabLayout.class);
    target.vpCategories = Utils.findRequiredViewAsType(source, R.id.vpCategories, "field 'vpCategories'", ViewPager.class);
    target.mViewHelperLayout = Utils.findRequiredViewAsType(source, R.id.viewHelperLayout, "field 'mViewHelperLayout'", ViewHelperLayout.class);
    // The title is resolved from the view's context resources, so it follows the current locale.
    target.mTitle = source.getContext().getResources().getString(R.string.title_news_feed_fragment);
  }

  @Override
  public void unbind() {
    NewsFeedFragment target = this.target;
    // unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only this binder's reference is dropped; the fragment's fields keep their views.
    this.target = null;
  }
}
