/*
 * Binds a list of posts owned by the caller into three row types. getItemViewType picks a type
 * from the entry and its position, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder checks for the load-more point before filling the image, title and date.
 * Changes to the list need matching notify calls from the caller.
 */
package world.mnews.mobile.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.wtoday.news.R;

import java.util.List;

import app.attrs.ItemViewHolder;
import app.attrs.PostActionCallback;
import app.core.util.DateFormatter;

import world.mnews.mobile.network.post.Image;
import world.mnews.mobile.network.post.Post;

/**
 * Video posts: the first one large, the rest as grid cells. A null entry is the loading footer.
 * Binding a row near the end asks the listener for the next page unless a page is loading.
 */
public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_LARGE = 0;
    private static final int TYPE_GRID = 1;
    private static final int TYPE_LOADER = 2;

    public Context context;
    public List<Post> posts;
    public PostActionCallback listener;
    /**
     * Set only through setLoading or the public field. While it is true, no load-more request is
     * made.
     */
    public boolean loading;

    // remaining items below the bound position at which more posts are requested
    public int loadMoreThreshold = 2;

    public VideoAdapter(Context context, List<Post> posts, PostActionCallback listener) {
        this.context = context;
        this.posts = posts;
        this.listener = listener;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, posts [p0, p1, p2, null] give LARGE, GRID, GRID, LOADER. The null check
        // comes first, so a null at position 0 is a LOADER, not LARGE.
        return posts.get(position) == null ? TYPE_LOADER : position == 0 ? TYPE_LARGE : TYPE_GRID;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_LOADER:
                return new ItemViewHolder(inflater.inflate(R.layout.content_post_loader, parent, false));
            case TYPE_LARGE:
                return new VideoViewHolder(inflater.inflate(R.layout.content_video_large, parent, false),
                        R.id.contentVideoLarge);
            default:
                return new VideoViewHolder(inflater.inflate(R.layout.content_video_grid, parent, false),
                        R.id.cardView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fires when the bound row has exactly loadMoreThreshold rows after it. With 10 entries
        // and a threshold of 2, binding position 7 asks for more (10 - 1 - 7 = 2). With fewer than
        // 3 entries, no position matches. Binding position 7 again before the loading flag is set
        // asks again.
        if (getItemCount() - 1 - position == loadMoreThreshold && !isLoading()) {
            listener.onLoadMore();
        }
        Post post = posts.get(position);
        // The footer's holder has nothing to bind. This check comes after the load-more test, so
        // the footer row can still trigger it.
        if (post == null) {
            return;
        }
        VideoViewHolder videoHolder = (VideoViewHolder) holder;
        List<Image> images = post.getImages();
        // Starts as a drawable resource id and becomes a URL string when a medium image exists;
        // Glide's load(Object) accepts either.
        Object photo = R.drawable.image_splash_brand;
        if (images != null && !images.isEmpty() && images.get(0).getFormats() != null
                && images.get(0).getFormats().getMedium() != null) {
            photo = images.get(0).getFormats().getMedium().getUrl();
        }
        Glide.with(context)
                .load(photo)
                .apply(new RequestOptions().error(R.drawable.image_splash_brand).placeholder(R.drawable.image_placeholder_grey).centerCrop())
                .into(videoHolder.imgPhoto);
        videoHolder.tvTitle.setText(post.getTitle());
        videoHolder.tvDate.setText(DateFormatter.getInstance().formatDate(post.getDate()));
    }

    /**
     * A tap opens the post, a long press its actions.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgPhoto;
        public TextView tvTitle;
        public TextView tvDate;

        /**
         * The click target differs per layout: contentVideoLarge in the large row, cardView in the
         * grid cells.
         */
        public VideoViewHolder(View view, int clickTargetId) {
            super(view);
            imgPhoto = view.findViewById(R.id.imgPhoto);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvDate = view.findViewById(R.id.tvDate);
            View clickTarget = view.findViewById(clickTargetId);
            // Reads the position at tap time, so it follows rows that moved after binding.
            clickTarget.setOnClickListener(v -> listener.onPostUpdated(posts.get(getAdapterPosition())));
            clickTarget.setOnLongClickListener(v -> {
                listener.onPositionChanged(getAdapterPosition());
                return true;
            });
        }
    }
}
