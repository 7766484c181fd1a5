/*
 * Feeds a RecyclerView with news posts, giving each row a loader, full-screen, list or one of five
 * card layouts. Rows are filled with the post's image, date and title, plus the excerpt in
 * full-screen rows and the following post in one card layout. getItemViewType picks a layout code
 * from the post and two flags, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder loads images through Glide and formats dates through formatDate. Binding near
 * the end of the list asks the PostActionCallback for more posts unless loading is set. Taps and
 * long presses in each holder report the post or its position to the same callback.
 */
package world.mnews.mobile.feed.category;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.wtoday.news.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.attrs.ItemViewHolder;
import app.attrs.PostActionCallback;
import app.core.util.PreferencesStore;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import world.mnews.mobile.network.post.Image;
import world.mnews.mobile.network.post.ImageFormat;
import world.mnews.mobile.network.post.Post;

public class PostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Shared with the holders' click handlers. A null element is shown as a loader row and gets no
     * content binding.
     */
    public List<Post> posts;

    /**
     * Receives load-more requests, taps (as the Post) and long presses (as the adapter position).
     */
    public PostActionCallback listener;
    /**
     * Used only to parse incoming dates in formatDate, not to format them for display.
     */
    public Locale locale;

    /**
     * While true, reaching the threshold position does not call onLoadMore again.
     */
    public boolean loading;
    /**
     * When true, posts are shown as rotating cards; when false, as list rows, unless fullScreen is
     * set.
     */
    public boolean loaderVisible;
    /**
     * Takes precedence over loaderVisible: every non-null post becomes a full-screen row.
     */
    public boolean fullScreen;

    // remaining items below the bound position at which more posts are requested
    public int loadMoreThreshold = 2;

    public PostAdapter(Context context, List<Post> posts, PostActionCallback itemListener) {
        this.context = context;
        this.posts = posts;
        this.listener = itemListener;
        // Locale.forLanguageTag turns the stored language key into the locale used for date
        // parsing.
        this.locale = Locale.forLanguageTag(new PreferencesStore(context).getLanguageKey());
    }

    public boolean isLoaderVisible() {
        return loaderVisible;
    }

    /**
     * A null URL makes each binder load the brand drawable instead of a remote image.
     */
    public final boolean isNull(String imageUrl) {
        return imageUrl == null;
    }

    public boolean getLoading() {
        return loading;
    }

    /**
     * View types depend on this flag, so every row is rebound to switch between list and card
     * layouts.
     */
    public void setLoaderVisible(boolean loaderVisible) {
        this.loaderVisible = loaderVisible;
        notifyDataSetChanged();
    }

    /**
     * Unlike setLoaderVisible, this does not notify the adapter, so rows already on screen keep
     * their layout until the list is refreshed.
     */
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public int getItemCount() {
        // The count includes null loader entries.
        return posts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in order: a null post always gets the loader type 1010, then fullScreen
        // gives 1055, then loaderVisible gives a card type, and otherwise the row gets the list
        // type 1005.
        return posts.get(position) == null
                ? 1010
                : fullScreen
                ? 1055
                : isLoaderVisible()
                ? getCardType(position)
                : 1005;
    }

    // Cycles through the five card layouts by position
    private int getCardType(int position) {
        // For example, position 7 gives 7 % 5 = 2 and so type 1022, while positions 0, 5 and 10
        // all get 1000.
        switch (position % 5) {
            case 1:
                return 1011;
            case 2:
                return 1022;
            case 3:
                return 1033;
            case 4:
                return 1044;
            default:
                return 1000;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This fires only when exactly loadMoreThreshold items follow the bound one. With 20 items
        // and a threshold of 2, that is position 17. onLoadMore is called only while loading is
        // false.
        if (getItemCount() - 1 - position == loadMoreThreshold && !getLoading()) {
            Log.d("PostAdapter", "Size: " + (getItemCount() - 1 - position));
            listener.onLoadMore();
        }

        List<Image> images = null, images2= null;

        // For a loader row's null post, images stays null, so imageUrl stays null as well.
        if(posts != null && posts.get(position) != null)
        images =  posts.get(position).getImages();

       String imageUrl = null,  imageUrl2 = null, categoryName;
        Object o = null, o2 = null;

        // Only the first image is used. Full-screen rows prefer the large format and fall back to
        // medium when large is missing; other rows use medium only. If neither format exists,
        // imageUrl stays null.
        if (images != null && images.size() > 0) {
            Image image = images.get(0);
            if (getItemViewType(position) == 1055 && image.getFormats() != null && image.getFormats().getLarge() != null) {
                ImageFormat format = image.getFormats().getLarge();
                imageUrl = format.getUrl();
                o = imageUrl;
            } else if (image.getFormats()!=null && image.getFormats().getMedium() != null) {
                ImageFormat format = image.getFormats().getMedium();
                imageUrl = format.getUrl();
                o = imageUrl;
            }
        }

        // The view type is recomputed for each branch. At most one branch matches, and type 1010
        // matches none, so loader rows are left as inflated.
        if (getItemViewType(position) == 1055) {
            FullScreenViewHolder feedViewHolder = (FullScreenViewHolder) holder;


            // With no URL the brand drawable is loaded, and it also serves as the error image; the
            // grey placeholder shows while loading. override(400) sets a 400-pixel target size
            // before the center crop.
            Glide.with(context)
                    .load(isNull(imageUrl) ?R.drawable.image_splash_brand : o)
                    .apply(new RequestOptions().error(R.drawable.image_splash_brand).placeholder(R.drawable.image_placeholder_grey).override(400).centerCrop())
                    .into(feedViewHolder.imgPhoto);

            // Needs at least one category with a title. Upper-casing with Locale.ROOT keeps the
            // result independent of the device locale.
            categoryName = posts.get(position).getCategories().get(0).getTitle().toUpperCase(Locale.ROOT);
            String tvtitle = posts.get(position).getTitle();
            String tvexcerpt = posts.get(position).getExcerpt();
            String tvdate = formatDate(posts.get(position).getDate());

            // Produces text such as "WORLD • " followed by the formatted date.
            feedViewHolder.tvDate.setText(String.format("%s • %s", categoryName, tvdate));
            feedViewHolder.tvTitle.setText(tvtitle);
            feedViewHolder.tvDescription.setText(tvexcerpt);
        }
        if (getItemViewType(position) == 1005) {
            ItemListHolder sotdListViewHolder = (ItemListHolder) holder;

            // List rows request a smaller 200-pixel image than cards and full-screen rows do.
            Glide.with(context)
                    .load(isNull(imageUrl) ?R.drawable.image_splash_brand : o)
                    .apply(new RequestOptions().error(R.drawable.image_splash_brand).placeholder(R.drawable.image_placeholder_grey).override(200).centerCrop())
                    .into(sotdListViewHolder.imgPhoto);

            if(posts.get(position) != null){
            sotdListViewHolder.tvDate.setText(formatDate(posts.get(position).getDate()));
            sotdListViewHolder.tvTitle.setText(posts.get(position).getTitle());
            }
        }
        // Covers all five card types from getCardType, which share ItemCardHolder.
        if (getItemViewType(position) == 1000 || getItemViewType(position) == 1011
                || getItemViewType(position) == 1022|| getItemViewType(position) == 1033
                || getItemViewType(position) == 1044) {
            ItemCardHolder sotdListViewHolder = (ItemCardHolder) holder;

            Glide.with(context)
                    .load(isNull(imageUrl) ?R.drawable.image_splash_brand : o)
                    .apply(new RequestOptions().error(R.drawable.image_splash_brand).placeholder(R.drawable.image_placeholder_grey).override(400).centerCrop())
                    .into(sotdListViewHolder.imgPhoto);

            if(posts.get(position) != null){
                sotdListViewHolder.tvDate.setText(formatDate(posts.get(position).getDate()));
                sotdListViewHolder.tvTitle.setText(posts.get(position).getTitle());
            }
            // this layout also shows the following post
            if(getItemViewType(position) == 1022){
                // The second slot is filled only when a following post exists and is not a loader
                // placeholder; otherwise it is left as it is.
                if(position + 1 < posts.size() && posts.get(position + 1) != null){
                    ((TextView)sotdListViewHolder.itemView.findViewById(R.id.tvDate2)).setText(formatDate(posts.get(position + 1).getDate()));
                    ((TextView)sotdListViewHolder.itemView.findViewById(R.id.tvTitle2)).setText(posts.get(position + 1).getTitle());

                    if(posts != null && posts.get(position + 1) != null)
                        images2 =  posts.get(position + 1).getImages();

                    // Uses the same first-image rule as the main post, but with the medium format
                    // only.
                    if (images2 != null && images2.size() > 0) {
                        Image image = images2.get(0);
                         if (image.getFormats()!=null && image.getFormats().getMedium() != null) {
                            ImageFormat format = image.getFormats().getMedium();
                            imageUrl2 = format.getUrl();
                            o2 = imageUrl2;
                        }
                    }


                    // The second image view is looked up by id on each bind because ItemCardHolder
                    // has no field for it.
                    Glide.with(context)
                            .load(isNull(imageUrl2) ?R.drawable.image_splash_brand : o2)
                            .apply(new RequestOptions().error(R.drawable.image_splash_brand).placeholder(R.drawable.image_placeholder_grey).override(400).centerCrop())
                            .into((ImageView) sotdListViewHolder.itemView.findViewById(R.id.imgPhoto2));


                    // Ads load only for this card type, only when its layout has the banner, and
                    // with a new request on every bind.
                    BaseAdView mAdView = sotdListViewHolder.mAdView;
                    if (mAdView != null) {
                        mAdView.loadAd(new AdRequest.Builder().build());
                    }

                }
            }

        }
    }

    /**
     * Returns null for an empty list; other out-of-range positions still throw from List.get.
     */
    public Post getPost(int position) {
        return posts.isEmpty() ? null : posts.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An unknown viewType leaves this null, and null is returned.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 1010:
                // Loader rows use ItemViewHolder, and onBindViewHolder writes nothing to them.
                viewHolder = new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.content_post_loader, parent, false));
                break;
            case 1055:
                viewHolder = new FullScreenViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.content_post_fullscreen, parent, false));
                break;
            case 1005:
                viewHolder = new ItemListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.content_post_as_list, parent, false));
                break;
            case 1000:
                // Types 1000 through 1044 inflate five different layouts into the same
                // ItemCardHolder, which is why its banner and description fields are optional.
                viewHolder = new ItemCardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.content_post_as_card_type0, parent, false));
                break;
            case 1011:
                viewHolder = new ItemCardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.content_post_as_card_type1, parent, false));
                break;
            case 1022:
                viewHolder = new ItemCardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.content_post_as_card_type2, parent, false));
                break;
            case 1033:
                viewHolder = new ItemCardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.content_post_as_card_type3, parent, false));
                break;
            case 1044:
                viewHolder = new ItemCardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.content_post_as_card_type4, parent, false));
                break;
        }
        return viewHolder;
    }

    public String formatDate(String date) {
        try {
            // Expects day-month-year followed by time, parsed with the adapter's locale. With
            // three year letters, SimpleDateFormat reads the year's digits literally.
            DateFormat formatDate = new SimpleDateFormat("dd-MM-yyy HH:mm:ss", locale);
            Date initDate = formatDate.parse(date);
            // Without a locale argument, the month name follows the device's default locale, not
            // the adapter's.
            SimpleDateFormat formatter = new SimpleDateFormat("d MMMM y, HH:mm");
            return formatter.format(initDate);
        } catch (ParseException ignored) {

        }
        // Unparseable input is returned unchanged, so the raw string is what gets displayed.
        return date;
    }

    /**
     * Holder for full-screen rows. A click passes the post at getAdapterPosition() to
     * onPostUpdated, and a long click passes that position to onPositionChanged.
     */
    public class FullScreenViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgPhoto)
        public ImageView imgPhoto;
        @BindView(R.id.tvDate)
        public TextView tvDate;
        @BindView(R.id.tvTitle)
        public TextView tvTitle;
        @BindView(R.id.tvDescription)
        public TextView tvDescription;

        /**
         * ButterKnife.bind fills the annotated fields and attaches the handlers below to
         * contentPostAsCard.
         */
        public FullScreenViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @OnClick(R.id.contentPostAsCard)
        public void onContentPostAsCardClick() {
            // getAdapterPosition gives the holder's current place in the adapter, so the post
            // passed reflects changes made since binding.
            listener.onPostUpdated(posts.get(getAdapterPosition()));
        }

        @OnLongClick(R.id.contentPostAsCard)
        public void onImgbMoreClick() {
            listener.onPositionChanged(getAdapterPosition());
        }

    }


    /**
     * Holder for all five card layouts. A tap reports the post and a long press reports the
     * position to listener.
     */
    public class ItemCardHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.imgPhoto)
        public ImageView imgPhoto;
        @BindView(R.id.tvDate)
        public TextView tvDate;
        @BindView(R.id.tvTitle)
        public TextView tvTitle;
        /**
         * Nullable because only some card layouts include a banner; onBindViewHolder checks it
         * before loading an ad.
         */
        @Nullable
        @BindView(R.id.adBanner)
        public AdView mAdView;
        /**
         * Also optional, and onBindViewHolder never writes to it, so its content comes from the
         * layout.
         */
        @Nullable
        @BindView(R.id.tvDescription)
        public TextView tvDescription;

        public ItemCardHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @OnClick(R.id.contentPostAsCard)
        public void onContentPostAsCardClick() {
            listener.onPostUpdated(posts.get(getAdapterPosition()));
        }

        @OnLongClick(R.id.contentPostAsCard)
        public void  onImgbMoreClick() {
            listener.onPositionChanged(getAdapterPosition());
        }
    }

    /**
     * Holder for list rows of type 1005. It listens on contentPostAsList rather than the card id.
     */
    public class ItemListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgPhoto)
        public ImageView imgPhoto;
        @BindView(R.id.tvDate)
        public TextView tvDate;
        @BindView(R.id.tvTitle)
        public TextView tvTitle;

        public ItemListHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @OnClick(R.id.contentPostAsList)
        public void onContentPostAsListClick() {
            // The post passed is the one at the holder's current adapter position, not necessarily
            // the one it was bound with.
            listener.onPostUpdated(posts.get(getAdapterPosition()));
        }

        @OnLongClick(R.id.contentPostAsList)
        public void onImgbMoreClick() {
            listener.onPositionChanged(getAdapterPosition());
        }
    }
}
