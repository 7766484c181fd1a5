/*
 * Wires one bookmark row. It stores the thumbnail, category, date, title and more-button views in
 * an ItemRowHolder and attaches click listeners that call the holder's onImgbMoreClick and
 * onContentBookmarksClick. The two clicked views are also kept here so that unbind can detach
 * their listeners before dropping every reference.
 */
package world.mnews.mobile.settings.bookmarks;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wtoday.news.R;

public class BookmarksAdapter$ItemRowHolder_ViewBinding implements Unbinder {
  public BookmarksAdapter.ItemRowHolder target;

  /**
   * Kept only so unbind can remove its listener; the contentBookmarks view has no field on the
   * holder.
   */
  public View contentBookmarksView;

  public View imgbMoreView;

  public BookmarksAdapter$ItemRowHolder_ViewBinding(BookmarksAdapter.ItemRowHolder target,
                                                    View source) {
    this.target = target;

    target.imgThumb = Utils.findRequiredViewAsType(source, R.id.imgThumb, "field 'imgThumb'", ImageView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    // imgbMore is both a field and a click target, so it is fetched once as a plain View and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.imgbMore, "field 'imgbMore' and method 'onImgbMoreClick'");
    target.imgbMore = Utils.castView(view, R.id.imgbMore, "field 'imgbMore'", ImageButton.class);
    imgbMoreView = view;
    // The debouncing listener ignores taps that follow too closely on a previous one, so a quick
    // double tap does not open two menus.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onImgbMoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.contentBookmarks, "method 'onContentBookmarksClick'");
    contentBookmarksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContentBookmarksClick();
      }
    });
  }

  @Override
  public void unbind() {
    BookmarksAdapter.ItemRowHolder target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgThumb = null;
    target.tvCategory = null;
    target.tvDate = null;
    target.tvTitle = null;
    target.imgbMore = null;

    imgbMoreView.setOnClickListener(null);
    imgbMoreView = null;
    contentBookmarksView.setOnClickListener(null);
    contentBookmarksView = null;
  }
}
