/*
 * Connects a popular-news holder to its layout. The constructor fills the date, title, category
 * and thumbnail fields, then wires the content view so a tap opens the entry and a long press
 * reports its position. unbind reverses this and throws on a repeat call. Taps are debounced and
 * long presses are not.
 */
package world.mnews.mobile.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.wtoday.news.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeAdapter$PopularNewsView_ViewBinding implements Unbinder {
    public HomeAdapter.PopularNewsView target;
    public View contentView;

    public HomeAdapter$PopularNewsView_ViewBinding(final HomeAdapter.PopularNewsView target, View source) {
        this.target = target;

        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
        target.imgThumb = Utils.findRequiredViewAsType(source, R.id.imgThumb, "field 'imgThumb'", ImageView.class);
        // The four field lookups come first, so a layout missing any of them fails before
        // listeners exist. This last lookup throws with both handler names if content is missing.
        contentView = Utils.findRequiredView(source, R.id.content, "method 'onContentPopularNewsClick' and method 'onImgbMoreClick'");
        contentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onContentPopularNewsClick();
            }
        });
        // Returning true means the long press is fully handled, so no tap follows it.
        contentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View source) {
                target.onImgbMoreClick();
                return true;
            }
        });
    }

    @Override
    public void unbind() {
        HomeAdapter.PopularNewsView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDate = null;
        target.tvTitle = null;
        target.tvCategory = null;
        target.imgThumb = null;

        // Both listeners capture target and must be detached so the view does not keep the holder
        // alive.
        contentView.setOnClickListener(null);
        contentView.setOnLongClickListener(null);
        contentView = null;
    }
}
