/*
 * Assigns VideoFragment's view fields and its title string from an inflated view. The constructor
 * looks up each required view by its id and casts it to its type, then reads the title from
 * resources. unbind only clears the stored fragment, and a second unbind call throws.
 */
package world.mnews.mobile.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wtoday.news.R;

import world.mnews.mobile.utils.ViewHelperLayout;

public class VideoFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, which uses null to tell that binding already
     * ended.
     */
    public VideoFragment target;

    public VideoFragment_ViewBinding(VideoFragment target, View view) {
        this.target = target;

        // The label string names the field if the view with this id is missing or has a different
        // type.
        target.rvVideoNews = Utils.findRequiredViewAsType(view, R.id.rvVideoNews, "field 'rvVideoNews'",
                RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'",
                SwipeRefreshLayout.class);

        target.mViewHelperLayout = Utils.findRequiredViewAsType(view, R.id.viewHelperLayout, "field 'mViewHelperLayout'", ViewHelperLayout.class);
        target.mTitle = view.getContext().getResources().getString(R.string.title_video_news_fragment);
    }

    @Override
    public void unbind() {
        VideoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Only this reference is cleared, and the fragment's view fields keep their values.
        this.target = null;
    }
}
