/*
 * Connects a flat-news holder to its layout. The constructor fills the photo, category, title and
 * date fields, then routes taps on the content view to the holder's click method. unbind nulls the
 * four fields, detaches the listener and throws if called a second time.
 */
package world.mnews.mobile.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.wtoday.news.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeAdapter$FlatNewsView_ViewBinding implements Unbinder {
    public HomeAdapter.FlatNewsView target;
    public View contentView;

    public HomeAdapter$FlatNewsView_ViewBinding(final HomeAdapter.FlatNewsView target, View source) {
        this.target = target;

        target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        // Only the listener needs this view, so it is found without a type check. A missing view
        // throws, and the message names the click method.
        contentView = Utils.findRequiredView(source, R.id.content, "method 'onContentFlatNewsClick'");
        contentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onContentFlatNewsClick();
            }
        });
    }

    @Override
    public void unbind() {
        HomeAdapter.FlatNewsView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgPhoto = null;
        target.tvCategory = null;
        target.tvTitle = null;
        target.tvDate = null;

        // The anonymous listener captures target, so it is removed here; otherwise the view would
        // keep the holder reachable after unbind.
        contentView.setOnClickListener(null);
        contentView = null;
    }
}
