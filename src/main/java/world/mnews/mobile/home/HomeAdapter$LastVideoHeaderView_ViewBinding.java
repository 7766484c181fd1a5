/*
 * Connects a large video holder to its layout. The constructor fills the image, date and title
 * fields and attaches a tap listener and a long-press listener to the contentVideoLarge view.
 * unbind clears the fields, detaches both listeners and throws if called twice.
 */
package world.mnews.mobile.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.wtoday.news.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeAdapter$LastVideoHeaderView_ViewBinding implements Unbinder {
    public HomeAdapter.LastVideoHeaderView target;
    public View contentView;

    public HomeAdapter$LastVideoHeaderView_ViewBinding(final HomeAdapter.LastVideoHeaderView target, View source) {
        this.target = target;

        target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // The same view carries both handlers. If it is missing, construction throws with both
        // method names in the message.
        contentView = Utils.findRequiredView(source, R.id.contentVideoLarge, "method 'onContentVideoLargeClick' and method 'onImgbMoreClick'");
        contentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onContentVideoLargeClick();
            }
        });
        // Consuming the long press by returning true keeps the tap listener from also running for
        // the same gesture.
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
        HomeAdapter.LastVideoHeaderView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgPhoto = null;
        target.tvDate = null;
        target.tvTitle = null;

        // Each listener is an anonymous class that references target, so both are cleared.
        contentView.setOnClickListener(null);
        contentView.setOnLongClickListener(null);
        contentView = null;
    }
}
