package world.mnews.mobile.feed.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.wtoday.news.R;

import e.b.b_2;
import e.b.c_2;

/**
 * Wires the list holder's views. Clicks are taken from the contentPostAsList root, not
 * contentPostAsCard.
 */
public class PostAdapter$ItemListHolder_ViewBinding implements Unbinder {
   public PostAdapter.ItemListHolder target;

   public View contentView;

   public PostAdapter$ItemListHolder_ViewBinding(PostAdapter.ItemListHolder target, View source) {
      this.target = target;

      target.imgPhoto = c_2.d(source, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
      target.tvDate = c_2.d(source, R.id.tvDate, "field 'tvDate'", TextView.class);
      target.tvTitle = c_2.d(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      View view;
      view = c_2.c(source, R.id.contentPostAsList, "method 'onContentPostAsListClick' and method 'onImgbMoreClick'");
      contentView = view;
      view.setOnClickListener(new b_2() {
         @Override
         public void a(View p0) {
            target.onContentPostAsListClick();
         }
      });
      view.setOnLongClickListener(new View.OnLongClickListener() {
         @Override
         public boolean onLongClick(View p0) {
            target.onImgbMoreClick();
            // Returning true consumes the long press, so the plain click handler is not also
            // called.
            return true;
         }
      });
   }

   @Override
   public void unbind() {
      PostAdapter.ItemListHolder target = this.target;
      // A second unbind throws, because target was already cleared by the first.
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
