/*
 * Binds a list of posts to bookmark rows that show a thumbnail, first category, formatted date and
 * title, and forwards row taps to a PostCallback. The list is the caller's own instance, so
 * changes the caller makes appear once it notifies this adapter. Each ItemRowHolder looks up its
 * current position at click time and passes either the Post or that position to the callback. The
 * more button opens a popup menu whose items map to removal and sharing.
 */
package world.mnews.mobile.settings.bookmarks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.wtoday.news.R;

import java.util.List;

import app.attrs.PostCallback;
import app.core.util.DateFormatter;

import world.mnews.mobile.network.category.Category;
import world.mnews.mobile.network.post.Post;

public class BookmarksAdapter extends RecyclerView.Adapter<BookmarksAdapter.ItemRowHolder> {
    public PostCallback listener;
    /**
     * Stored as passed: the activity that supplied it adds, clears and removes items directly,
     * then calls the notify methods.
     */
    public List<Post> posts;
    public Context context;

    public BookmarksAdapter(Context context,List<Post> posts, PostCallback listener) {
        this.context = context;
        this.posts = posts;
        this.listener = listener;
    }

    public final boolean isNull(String url) {
        return url == null;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.content_bookmarks, parent, false);
        return new ItemRowHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemRowHolder holder, int position) {
        // The image is chosen as follows. The first image's medium-format URL is used if present.
        // If images exist but that URL is missing, url stays null. The thumbnail is used only when
        // there are no images. For example, a post with one image lacking formats falls back to
        // the splash, not to its thumbnail.
        String url = null;
        if (posts == null || posts.get(position) == null) {
            url = null;
        } else {
            if (posts.get(position).getImages() != null && posts.get(position).getImages().size() > 0) {
                if (posts.get(position).getImages().get(0).getFormats() != null && posts.get(position).getImages().get(0).getFormats().getMedium() != null) {
                    url = posts.get(position).getImages().get(0).getFormats().getMedium().getUrl();
                }
            } else {
                url = posts.get(position).getThumbnail();
            }
        }

        // Without an image URL the brand splash is shown instead
        Glide.with(context).load(isNull(url) ? R.drawable.image_splash_brand : url)
                .apply(new RequestOptions()
                        .error(R.drawable.image_splash_brand)
                        .placeholder(R.drawable.image_placeholder_grey)
                        .override(200)
                        .centerCrop()
                )
                .into(holder.imgThumb);
        // Assumes each post has at least one category and that its first entry is a Category.
        holder.tvCategory.setText(((Category) posts.get(position).getCategories().get(0)).getTitle());
        holder.tvDate.setText(DateFormatter.getInstance().formatDate(posts.get(position).getDate()));
        holder.tvTitle.setText(posts.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    public class ItemRowHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgThumb)
        public ImageView imgThumb;
        @BindView(R.id.tvCategory)
        public TextView tvCategory;
        @BindView(R.id.tvDate)
        public TextView tvDate;
        @BindView(R.id.tvTitle)
        public TextView tvTitle;
        @BindView(R.id.imgbMore)
        public ImageButton imgbMore;

        public ItemRowHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Returns true only for the two known menu IDs, so the popup treats them as handled. The
         * position is read when the item is chosen, after any earlier removals.
         */
        private boolean handleMenuItem(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_remove_bookmark:
                    listener.onPostRemoved(getAdapterPosition());
                    return true;
                case R.id.action_share:
                    listener.onPositionChanged(getAdapterPosition());
                    return true;
            }
            return false;
        }

        @OnClick(R.id.contentBookmarks)
        public void onContentBookmarksClick() {
            // getAdapterPosition gives the row's current place in posts, which can differ from the
            // position it was bound at once rows above it have been removed.
            listener.onPostSelected(posts.get(getAdapterPosition()));
        }

        @OnClick(R.id.imgbMore)
        public void onImgbMoreClick() {
            PopupMenu popupMenu = new PopupMenu(context , imgbMore);
            popupMenu.inflate(R.menu.bookmarks);
            popupMenu.setOnMenuItemClickListener(item -> handleMenuItem(item));
            popupMenu.show();
        }
    }
}
