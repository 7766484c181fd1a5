/*
 * Binds an ItemListHolder to the list-row layout. The photo, date and title views are required,
 * and the contentPostAsList view gets a tap listener and a long-press listener that forward to the
 * holder. unbind clears the three fields, detaches both listeners and rejects a second call.
 */
package world.mnews.mobile.feed.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.wtoday.news.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PostAdapter$ItemListHolder_ViewBinding implements Unbinder {
   public PostAdapter.ItemListHolder target;

   public View contentView;

   public PostAdapter$ItemListHolder_ViewBinding(PostAdapter.ItemListHolder target, View source) {
      this.target = target;

      target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
      target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
      target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      View view;
      // Unlike the card holders, this row listens on contentPostAsList, so list layouts must carry
      // that id.
      view = Utils.findRequiredView(source, R.id.contentPostAsList, "method 'onContentPostAsListClick' and method 'onImgbMoreClick'");
      contentView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onContentPostAsListClick();
         }
      });
      view.setOnLongClickListener(new View.OnLongClickListener() {
         @Override
         public boolean onLongClick(View p0) {
            target.onImgbMoreClick();
            // Returning true marks the long press as handled, so no click follows it.
            return true;
         }
      });
   }

   @Override
   public void unbind() {
      PostAdapter.ItemListHolder target = this.target;
      // Because target is cleared before contentView is touched, a repeated call fails before
      // reaching contentView.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.imgPhoto = null;
      target.tvDate = null;
      target.tvTitle = null;

      contentView.setOnClickListener(null);
      contentView.setOnLongClickListener(null);
      contentView = null;
   }
}
