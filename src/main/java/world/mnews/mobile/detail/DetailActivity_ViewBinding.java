package world.mnews.mobile.detail;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.wtoday.news.R;

import e.b.c_2;

/**
 * Binds the DetailActivity pager and toolbar by view id.
 */
public class DetailActivity_ViewBinding implements Unbinder {
  public DetailActivity target;

  public DetailActivity_ViewBinding(DetailActivity target, View source) {
    this.target = target;

    target.mDetailViewPager = c_2.d(source, R.id.detailViewPager, "field 'mDetailViewPager'", ViewPager.class);
    target.mToolbar = c_2.d(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }
}
