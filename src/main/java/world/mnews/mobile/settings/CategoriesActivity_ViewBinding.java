/*
 * Connects CategoriesActivity to its layout. The constructor finds the helper layout and the
 * category RecyclerView by id and stores them in the activity's public fields, failing at once if
 * either is missing or of another type. unbind clears those fields and the stored target, and a
 * second unbind throws IllegalStateException.
 */
package world.mnews.mobile.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wtoday.news.R;

import butterknife.internal.Utils;

import world.mnews.mobile.utils.ViewHelperLayout;

public class CategoriesActivity_ViewBinding implements Unbinder {
  public CategoriesActivity target;

  public CategoriesActivity_ViewBinding(CategoriesActivity target, View source) {
    this.target = target;

    target.mViewHelperLayout = Utils.findRequiredViewAsType(source, R.id.viewHelperLayout, "field 'mViewHelperLayout'", ViewHelperLayout.class);
    target.rvCategories = Utils.findRequiredViewAsType(source, R.id.rvCategories, "field 'rvCategories'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoriesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewHelperLayout = null;
    target.rvCategories = null;
  }
}
