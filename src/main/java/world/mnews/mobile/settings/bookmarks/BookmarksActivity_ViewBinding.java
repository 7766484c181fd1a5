/*
 * Looks up the helper layout, bookmark list and toolbar in source by ID and stores them in a
 * BookmarksActivity's fields, failing if any view is missing or of the wrong type; unbind sets
 * those fields back to null.
 */
package world.mnews.mobile.settings.bookmarks;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wtoday.news.R;

import world.mnews.mobile.utils.ViewHelperLayout;

public class BookmarksActivity_ViewBinding implements Unbinder {
  public BookmarksActivity target;

  public BookmarksActivity_ViewBinding(BookmarksActivity target, View source) {
    this.target = target;

    target.mViewHelperLayout = Utils.findRequiredViewAsType(source, R.id.viewHelperLayout, "field 'mViewHelperLayout'", ViewHelperLayout.class);
    target.rvBookmarks = Utils.findRequiredViewAsType(source, R.id.rvBookmarks, "field 'rvBookmarks'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    BookmarksActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewHelperLayout = null;
    target.rvBookmarks = null;
    target.mToolbar = null;
  }
}
