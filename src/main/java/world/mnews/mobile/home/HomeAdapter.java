/*
 * Turns a mixed home feed into RecyclerView rows. The items list holds News, String, NewsGrid and
 * Integer entries. getItemViewType maps each entry to a numeric type, onCreateViewHolder inflates
 * the matching layout and holder, and onBindViewHolder casts the entry and holder back and fills
 * the views. A NewsGrid entry becomes a nested horizontal list run by a new HomeAdapter whose
 * entries are all forced to the popular-news type. The holders are inner classes, so their click
 * handlers read the enclosing adapter's items and listener and report through the NewsCallback.
 */
package world.mnews.mobile.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.wtoday.news.R;

import app.attrs.NewsCallback;
import app.home.mvp.HomeAdapterListener;
import app.core.util.DateFormatter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import world.mnews.mobile.network.news.News;
import world.mnews.mobile.network.news.NewsGrid;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for Glide loads and colour lookups during binding; inflation uses the parent's context
     * instead.
     */
    public Context context;
    /**
     * The caller's list is held by reference, so later changes by the caller show up here. This
     * class issues no change notifications of its own.
     */
    public List<Object> items;
    /**
     * Receives both tap selections and long-press positions from every holder created by this
     * adapter.
     */
    public NewsCallback listener;

    public HomeAdapter(Context context, List<Object> items, NewsCallback listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Sets the view type on each News in place and returns the same list, so the change is seen
     * anywhere those objects are shared. An empty list comes back unchanged.
     */
    public final List<News> assignViewType(List<News> list, int viewType) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setViewType(viewType);
        }
        return list;
    }

    @Override
    public int getItemCount() {
        // Every entry takes one row, including section titles, grids and ad markers.
        return items.size();
    }

    // View types: 101 section title, 102 flat news, 103 daily number, 104 horizontal feed,
    // 105 large video, 106 video grid item, 107 popular news, 108 ad banner.
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof News) {
            News news = (News) items.get(position);
            // The same News class can show as flat news, daily number, video or popular news,
            // depending on the type last set on it.
            return news.getViewType();
        } else if (items.get(position) instanceof String) {
            return 101;
        } else if (items.get(position) instanceof NewsGrid) {
            return 104;
        } else if (items.get(position) instanceof Integer) {
            return 108;
        }

        // Any other entry class gets the base adapter's default type of 0, which is not among the
        // cases in onCreateViewHolder.
        return super.getItemViewType(position);
    }

    /**
     * Binding dispatches on the type again, not on the holder class. Each cast holds because
     * onCreateViewHolder built the holder for that same type.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 102) {
            News news = (News) items.get(position);
            FlatNewsView flatNewsView = (FlatNewsView) holder;

            // Glide decodes a 400 px square, crops it to fill, shows the grey placeholder while
            // loading and the brand image if loading fails. Thumbnails elsewhere use 200 px.
            Glide.with(context).load(news.getPhoto())
                    .apply(new RequestOptions()
                            .error(R.drawable.image_splash_brand)
                            .placeholder(R.drawable.image_placeholder_grey)
                            .override(400)
                            .centerCrop())
                    .into(flatNewsView.imgPhoto);

            // The tint colour is resolved through the context, so it follows the app's current
            // colour resources.
            flatNewsView.imgPhoto.setColorFilter(ContextCompat.getColor(context, R.color.colorFlatNewsPhotoFilter));
            flatNewsView.tvCategory.setText(news.getCategoryName());
            flatNewsView.tvTitle.setText(news.getTitle());
            flatNewsView.tvDate.setText(DateFormatter.getInstance().formatDate(news.getDate()));
        }

        if (getItemViewType(position) == 103) {
            News news = (News) items.get(position);
            DailyNumberView dailyNumberView = (DailyNumberView) holder;
            dailyNumberView.tvDailyNumber.setText(news.getNumber());
            dailyNumberView.tvDailyNumberDate.setText(DateFormatter.getInstance().formatDate(news.getDate()));
            dailyNumberView.tvDailyNumberDescription.setText(news.getDescrNumber());
        }

        // For a section row the String entry itself is the title; no News is involved.
        if (getItemViewType(position) == 101) {
            String text = (String) items.get(position);
            HomeSectionView homeSectionView = (HomeSectionView) holder;
            homeSectionView.tvHomeSectionTitle.setText(text);
        }

        if (getItemViewType(position) == 107) {
            News news = (News) items.get(position);
            PopularNewsView popularNewsView = (PopularNewsView) holder;
            popularNewsView.tvDate.setText(DateFormatter.getInstance().formatDate(news.getDate()));
            popularNewsView.tvTitle.setText(news.getTitle());
            popularNewsView.tvCategory.setText(news.getCategoryName());
            Glide.with(context).load(news.getPhoto())
                    .apply(new RequestOptions()
                            .error(R.drawable.image_splash_brand)
                            .placeholder(R.drawable.image_placeholder_grey)
                            .override(200)
                            .centerCrop())
                    .into(popularNewsView.imgThumb);
        }

        if (getItemViewType(position) == 104) {
            NewsGrid newsGrid = (NewsGrid) items.get(position);
            HorizontalFeedHolder feedHolder = (HorizontalFeedHolder) holder;

            // The grid's News objects go into a new Object list because the nested adapter takes
            // mixed entries. Marking them 107 first makes every nested cell a popular-news holder.
            List<Object> newsList = new ArrayList<>();
            newsList.addAll(assignViewType(newsGrid.getNews(), 107));

            HomeAdapter adapter;
            // A new adapter and layout manager are built on every bind of this row.
            // HomeAdapterListener, given this adapter and the grid, replaces the outer listener
            // for the nested cells.
            adapter = new HomeAdapter(context, newsList, new HomeAdapterListener(this, newsGrid));
            StaggeredGridLayoutManager layoutManager;
            // Two rows laid out sideways: with six news items the cells fill both rows, giving
            // about three columns that scroll horizontally.
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);

            feedHolder.recyclerView.setLayoutManager(layoutManager);
            feedHolder.recyclerView.setAdapter(adapter);
        }

        if (getItemViewType(position) == 105) {
            News news = (News) items.get(position);
            LastVideoHeaderView lastVideoHeaderView = (LastVideoHeaderView) holder;

            Glide.with(context).load(news.getPhoto())
                    .apply(new RequestOptions()
                            .error(R.drawable.image_splash_brand)
                            .placeholder(R.drawable.image_placeholder_grey)
                            .override(400)
                            .centerCrop())
                    .into(lastVideoHeaderView.imgPhoto);

            lastVideoHeaderView.tvDate.setText(DateFormatter.getInstance().formatDate(news.getDate()));
            lastVideoHeaderView.tvTitle.setText(news.getTitle());
            lastVideoHeaderView.tvTitle.setText(news.getDescription());
        }

        if (getItemViewType(position) == 106) {
            News news = (News) items.get(position);
            LastVideoContentView lastVideoContentView = (LastVideoContentView) holder;

            // Grid cells use the smaller 200 px decode with the same placeholder and error images
            // as the large card.
            Glide.with(context).load(news.getPhoto())
                    .apply(new RequestOptions()
                            .error(R.drawable.image_splash_brand)
                            .placeholder(R.drawable.image_placeholder_grey)
                            .override(200)
                            .centerCrop())
                    .into(lastVideoContentView.imgPhoto);

            lastVideoContentView.tvDate.setText(DateFormatter.getInstance().formatDate(news.getDate()));
            lastVideoContentView.tvTitle.setText(news.getTitle());
        }

        // An ad entry only selects this holder; each bind sends a new ad request, including when
        // the row scrolls back into view.
        if (getItemViewType(position) == 108) {
            AdvertisingBannerHolder advertisingBannerHolder = (AdvertisingBannerHolder) holder;
            advertisingBannerHolder.loadAd();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each layout is inflated against parent with attachToRoot false, so it gets the parent's
        // layout params while RecyclerView does the attaching itself.
        switch (viewType) {
            case 101:
                View viewHomeSection = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.content_home_section, parent, false);
                return new HomeSectionView(viewHomeSection);
            case 102:
                View viewFlatNews = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.content_flat_news, parent, false);
                return new FlatNewsView(viewFlatNews);
            case 103:
                View viewDailyNumber = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.content_daily_number, parent, false);
                return new DailyNumberView(viewDailyNumber);
            case 104:
                View viewHorizontalFeed = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.content_home_news_feed, parent, false);
                return new HorizontalFeedHolder(viewHorizontalFeed);
            case 107:
                View viewPopularNews = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.content_popular_news, parent, false);
                return new PopularNewsView(viewPopularNews);
            case 105:
                View viewVideoHeader = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.content_video_large, parent, false);
                return new LastVideoHeaderView(viewVideoHeader);
            case 106:
                View viewVideoContent = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.content_video_grid, parent, false);
                return new LastVideoContentView(viewVideoContent);
            case 108:
                View viewAdvertisingBanner = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.content_ads_item, parent, false);
                return new AdvertisingBannerHolder(viewAdvertisingBanner);
        }

        // Reached for any type outside 101 to 108.
        return null;
    }

    /**
     * Row for String entries, showing the section heading.
     */
    public class HomeSectionView extends RecyclerView.ViewHolder {
        @BindView(R.id.tvHomeSectionTitle)
        public TextView tvHomeSectionTitle;

        public HomeSectionView(View view) {
            super(view);
            // ButterKnife.bind fills the annotated fields from the item view and wires the
            // @OnClick and @OnLongClick methods. It has to run before onBindViewHolder touches the
            // fields.
            ButterKnife.bind(this, view);
        }
    }

    public class FlatNewsView extends RecyclerView.ViewHolder {
        @BindView(R.id.imgPhoto)
        public ImageView imgPhoto;
        @BindView(R.id.tvCategory)
        public TextView tvCategory;
        @BindView(R.id.tvTitle)
        public TextView tvTitle;
        @BindView(R.id.tvDate)
        public TextView tvDate;

        public FlatNewsView(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.content)
        public void onContentFlatNewsClick() {
            // The position is read when the tap happens rather than at bind time, so it follows
            // any moves since binding. The entry at that position is cast to News.
            News news = (News) items.get(getAdapterPosition());
            listener.onNewsSelected(news);
        }
    }

    public class DailyNumberView extends RecyclerView.ViewHolder {
        @BindView(R.id.tvDailyNumber)
        public TextView tvDailyNumber;
        @BindView(R.id.tvDailyNumberDate)
        public TextView tvDailyNumberDate;
        @BindView(R.id.tvDailyNumberDescription)
        public TextView tvDailyNumberDescription;

        public DailyNumberView(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.contentDailyNumber)
        public void onContentDailyNumberClick() {
            // Same lookup as the flat-news tap: the current adapter position selects the News that
            // is passed on.
            News news = (News) items.get(getAdapterPosition());
            listener.onNewsSelected(news);
        }
    }

    /**
     * Holds only the nested RecyclerView. It is found directly because this holder has no binding
     * annotations, and onBindViewHolder installs the adapter and layout manager.
     */
    public class HorizontalFeedHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;

        public HorizontalFeedHolder(View view) {
            super(view);
            recyclerView = view.findViewById(R.id.horizontalRecycler);
        }
    }

    public class PopularNewsView extends RecyclerView.ViewHolder {
        @BindView(R.id.imgThumb)
        public ImageView imgThumb;
        @BindView(R.id.tvCategory)
        public TextView tvCategory;
        @BindView(R.id.tvTitle)
        public TextView tvTitle;
        @BindView(R.id.tvDate)
        public TextView tvDate;

        public PopularNewsView(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.content)
        public void onContentPopularNewsClick() {
            News news = (News) items.get(getAdapterPosition());
            listener.onNewsSelected(news);
        }

        /**
         * A long press reports only a position in this adapter's own list. Inside the horizontal
         * feed that is the index within the grid's news, not within the outer feed.
         */
        @OnLongClick(R.id.content)
        public void onImgbMoreClick() {
            listener.onPositionSelected(getAdapterPosition());
        }
    }

    /**
     * Large video card for type 105. A tap passes its News on, and a long press passes its
     * position.
     */
    public class LastVideoHeaderView extends RecyclerView.ViewHolder {
        @BindView(R.id.imgPhoto)
        public ImageView imgPhoto;
        @BindView(R.id.tvTitle)
        public TextView tvTitle;
        @BindView(R.id.tvDate)
        public TextView tvDate;

        public LastVideoHeaderView(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.contentVideoLarge)
        public void onContentVideoLargeClick() {
            News news = (News) items.get(getAdapterPosition());
            listener.onNewsSelected(news);
        }

        @OnLongClick(R.id.contentVideoLarge)
        public void onImgbMoreClick() {
            listener.onPositionSelected(getAdapterPosition());
        }
    }

    /**
     * Video grid cell for type 106, with the same tap and long-press split as the large card but
     * bound to cardView.
     */
    public class LastVideoContentView extends RecyclerView.ViewHolder {
        @BindView(R.id.imgPhoto)
        public ImageView imgPhoto;
        @BindView(R.id.tvTitle)
        public TextView tvTitle;
        @BindView(R.id.tvDate)
        public TextView tvDate;

        public LastVideoContentView(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.cardView)
        public void onContentVideoGridClick() {
            News news = (News) items.get(getAdapterPosition());
            listener.onNewsSelected(news);
        }

        @OnLongClick(R.id.cardView)
        public void onImgbMoreClick() {
            listener.onPositionSelected(getAdapterPosition());
        }
    }

    /**
     * Banner row for Integer entries. The integer's value is never read; only its class selects
     * this holder.
     */
    public class AdvertisingBannerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adBanner)
        public AdView adBanner;

        public AdvertisingBannerHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void loadAd() {
            requestAd();
        }

        /**
         * Builds a default request with no extra options and hands it to the bound AdView.
         * adBanner is set by the binding in the constructor, before any bind can call this.
         */
        public final void requestAd() {
            AdRequest adRequest = new AdRequest.Builder().build();
            adBanner.loadAd(adRequest);
        }
    }
}
