/*
 * Wires one category row. The constructor fills the holder's name text and checkbox fields from
 * the row view and attaches a click listener on the contentCategory view that calls
 * onContentCategoryClick. That view is kept in contentCategoryView so unbind can remove the
 * listener. unbind also nulls the holder fields and throws if called twice.
 */
package world.mnews.mobile.settings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.wtoday.news.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CategoriesAdapter$ItemRowHolder_ViewBinding implements Unbinder {
  public CategoriesAdapter.ItemRowHolder target;

  public View contentCategoryView;

  public CategoriesAdapter$ItemRowHolder_ViewBinding(final CategoriesAdapter.ItemRowHolder target, View source) {
    this.target = target;

    View view;
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tvCategoryName, "field 'tvCategoryName'", TextView.class);
    target.cbxCategory = Utils.findRequiredViewAsType(source, R.id.cbxCategory, "field 'cbxCategory'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.contentCategory, "method 'onContentCategoryClick'");
    contentCategoryView = view;
    // DebouncingOnClickListener drops a tap that arrives before the main thread has finished
    // handling the previous one, so a quick double tap is not delivered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContentCategoryClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoriesAdapter.ItemRowHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategoryName = null;
    target.cbxCategory = null;

    contentCategoryView.setOnClickListener(null);
    contentCategoryView = null;
  }
}
