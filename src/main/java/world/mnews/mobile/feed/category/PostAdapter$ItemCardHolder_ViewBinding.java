/*
 * Connects an ItemCardHolder to whichever card layout it was inflated from, filling its view
 * fields and routing taps and long presses on the card to the holder. Photo, date and title must
 * exist in the layout, while the ad banner and description are looked up as optional. unbind
 * clears the fields and listeners and rejects a second call.
 */
package world.mnews.mobile.feed.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.gms.ads.AdView;
import com.wtoday.news.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PostAdapter$ItemCardHolder_ViewBinding implements Unbinder {
   public PostAdapter.ItemCardHolder target;

   public View contentView;

   public PostAdapter$ItemCardHolder_ViewBinding(PostAdapter.ItemCardHolder target, View source) {
      this.target = target;

      target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
      target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
      target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      // Not every card layout holds a banner or a description. When one is absent its field stays
      // null, so code that uses it must check for null first.
      target.mAdView = Utils.findOptionalViewAsType(source, R.id.adBanner, "field 'mAdView'", AdView.class);
      target.tvDescription = Utils.findOptionalViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
      View view;
      view = Utils.findRequiredView(source, R.id.contentPostAsCard, "method 'onContentPostAsCardClick' and method 'onImgbMoreClick'");
      contentView = view;
      // Debounced so that a quick double tap reaches the holder only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onContentPostAsCardClick();
         }
      });
      view.setOnLongClickListener(new View.OnLongClickListener() {
         @Override
         public boolean onLongClick(View p0) {
            target.onImgbMoreClick();
            // Consumes the long press, so the click listener does not also fire.
            return true;
         }
      });
   }

   @Override
   public void unbind() {
      PostAdapter.ItemCardHolder target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.imgPhoto = null;
      target.tvDate = null;
      target.tvTitle = null;
      target.mAdView = null;
      target.tvDescription = null;

      // Removing the listeners drops the anonymous classes' references to the holder.
      contentView.setOnClickListener(null);
      contentView.setOnLongClickListener(null);
      contentView = null;
   }
}
