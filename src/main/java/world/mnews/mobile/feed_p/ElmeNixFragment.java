/*
 * Shows a full-screen, swipeable feed of posts merged from every category id in the preferences
 * store, one post per ViewPager2 page. On view creation it injects its dependencies, attaches
 * itself to the presenter and requests page 1 of each category. Each showPost response is stored
 * per category, appended to the shared posts list, resorted newest first and pushed to the
 * adapter. onLoadMore asks for the next page of categories whose stored response reports more
 * pages, and onRefresh starts over from page 1. Page changes update the toolbar's bookmark icon
 * and, on every fifth page, load and show an interstitial ad.
 */
package world.mnews.mobile.feed_p;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.wtoday.news.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import app.attrs.PostActionCallback;
import app.base.BaseFragment;
import app.core.util.ActivityUtils;
import app.core.util.PreferencesStore;
import app.elmenix.mvp.ElmeNixPresenter;
import app.elmenix.mvp.ElmeNixView;

import world.mnews.mobile.MyApplication;
import world.mnews.mobile.detail.DetailActivity;
import world.mnews.mobile.feed.category.PostAdapter;
import world.mnews.mobile.network.post.Post;
import world.mnews.mobile.network.post.PostWrapper;

public class ElmeNixFragment extends BaseFragment implements ElmeNixView, PostActionCallback,
        SwipeRefreshLayout.OnRefreshListener  {

    /**
     * The view fields are assigned from the inflated layout by ButterKnife.bind in onViewCreated,
     * so they are null before that call.
     */
    @BindView(R.id.viewPager)
    public ViewPager2 mViewPager;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @Inject
    public ElmeNixPresenter<ElmeNixView> presenter;
    /**
     * Besides bookmarked post ids, this store supplies the category ids to load and the language
     * key passed with every request.
     */
    @Inject
    public PreferencesStore bookmarks;
    public Menu menu;
    public PostAdapter adapter;
    /**
     * This is the same list instance handed to the adapter, so additions and sorting here appear
     * once the adapter is notified.
     */
    public List<Post> posts;
    /**
     * Holds the latest response per category id. Its getPages() is the limit used by onLoadMore.
     */
    public Map<Integer, PostWrapper> postWrappers = new HashMap<>();
    /**
     * This holds the last page requested per category id. It is written when a request is sent,
     * not when its response arrives.
     */
    public Map<Integer, Integer> loadedPages = new HashMap<>();

    public int startPage = 1;
    public int requestCode = 0;

    public int interstitialCounter = 1;
    /**
     * This holds the most recently loaded ad, and is null after a failed load.
     */
    public InterstitialAd interstitialAd;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);

        // Only the top stable inset is applied as padding, which keeps the app bar below the
        // status bar.
        mAppBarLayout.setOnApplyWindowInsetsListener(ElmeNixFragment::applyStableInsets);
        ((MyApplication) getActivity().getApplicationContext()).getMainComponent().inject(this);

        requestCode = 17;

        mSwipeRefreshLayout.setOnRefreshListener(this);

        posts = new ArrayList<>();
        adapter = new PostAdapter(getActivity(), posts, this);
        adapter.setLoaderVisible(true);
        adapter.setFullScreen(true);
        mViewPager.setAdapter(adapter);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (isAdSlot(position)) loadInterstitialAd();
                toolbar.getMenu().findItem(R.id.action_bookmark)
                        .setIcon(bookmarks.getBookmarks().contains(getCurrentPost().getId()) ?
                                R.drawable.ic_bookmark_type_s :
                                R.drawable.ic_bookmark_type);

            }
        });

        // The presenter and the store are usable here only because injection ran above. Each
        // category is marked as page 1 before its request, so onLoadMore continues from page 2.
        presenter.attachView(this);
        for (Integer categoryId : bookmarks.getCategoryIds()) {
            loadedPages.put(categoryId, 1);
            presenter.loadPosts(categoryId,1,bookmarks.getLanguageKey());
        }

        // This toolbar menu is separate from the options menu. Its clicks go to
        // onToolbarItemClick, not to onOptionsItemSelected.
        toolbar.inflateMenu(R.menu.news_feed_fullscreen);
        toolbar.setOnMenuItemClickListener(item -> onToolbarItemClick(item));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fargment_feed_personal;
    }

    @Override
    public int getNavigationItemId() {
        return R.id.navigation_video_news;
    }

    @Override
    public String getHeaderTitle() {
        return "GONE";
    }

    @Override
    public boolean shouldShowHomeAsUp() {
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.news_feed_fullscreen, menu);
        this.menu = menu;
    }

    @Override
    public void onRefresh() {
        // Old entries in postWrappers are kept until a new response for the same category replaces
        // them.
        loadedPages.clear();
        posts.clear();
        for (Integer categoryId : bookmarks.getCategoryIds()) {
            loadedPages.put(categoryId, 1);
            presenter.loadPosts(categoryId,1,bookmarks.getLanguageKey());
        }
    }

    @Override
    public void onLoadMore() {
        for (Integer categoryId:bookmarks.getCategoryIds()) {
            // Loading more fetches the next page only where more exist. For example, with
            // getPages() 3 and 2 loaded, page 3 is requested; with 3 loaded, nothing is.
            if (postWrappers.containsKey(categoryId) && postWrappers.get(categoryId).getPages() > loadedPages.get(categoryId)) {
                // The page is recorded at request time. A second call before the response
                // therefore asks for the following page, still bounded by getPages().
                int page = loadedPages.get(categoryId)+1;
                loadedPages.put(categoryId, page);
                presenter.loadPosts(categoryId,page, bookmarks.getLanguageKey());
            }
        }
    }

    public void scrollToTop() {
        // The jump to the first page is animated because smoothScroll is true.
        mViewPager.setCurrentItem(0, true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the bookmark action reports the click as handled. Share runs and then falls through
        // to return false.
        if (item.getItemId() == R.id.action_bookmark) {
            if (bookmarks.getBookmarks().contains(getCurrentPost().getId())) {
                item.setIcon(R.drawable.ic_bookmark);
                bookmarks.removeBookmark(getCurrentPost().getId());
            } else {
                bookmarks.addBookmark(getCurrentPost().getId());
                }
            return true;
        } else if (item.getItemId() == R.id.action_share) {
            ActivityUtils.shareText(getActivity(), getCurrentPost().getUrl(), R.string.text_share_link);
        }
        return false;
    }

    private boolean onToolbarItemClick(MenuItem item) {
        // The bookmark is toggled for the post on the current page, and the icon swaps between the
        // filled and outline drawables to match.
        if (item.getItemId() == R.id.action_bookmark) {
            if (bookmarks.getBookmarks().contains(getCurrentPost().getId())) {
                item.setIcon(R.drawable.ic_bookmark_type);
                bookmarks.removeBookmark(getCurrentPost().getId());
            } else {
                item.setIcon(R.drawable.ic_bookmark_type_s);
                bookmarks.addBookmark(getCurrentPost().getId());
            }
            return true;
        } else if (item.getItemId() == R.id.action_share) {
            ActivityUtils.shareText(getActivity(), getCurrentPost().getUrl(), R.string.text_share_link);
        }
        return false;
    }

    public final Post getCurrentPost() {
        // The adapter can return null for a position with no post. The placeholder, with id -1 and
        // an empty url, lets callers use the result without a null check.
        Post postItem = adapter.getPost(mViewPager.getCurrentItem());
        // No post at this page: fall back to a placeholder
        if (postItem == null) {
            postItem = new Post();
            postItem.setId(-1);
            postItem.setUrl("");
        }
        return postItem;
    }

    // Every fifth page loads an interstitial ad
    public final Boolean isAdSlot(int position) {
        // Positions are zero-based. For example, position 4 gives (4 + 1) % 5 == 0, so the fifth
        // page is an ad slot, and so are positions 9, 14 and onward.
        return (position + 1) % 5 == 0;
    }

    public static WindowInsets applyStableInsets(View view, WindowInsets insets) {
        view.setPadding(0, insets.getStableInsetTop(), 0, 0);
        // The insets are returned unconsumed, so other views still receive them.
        return insets;
    }

    @Override
    public void onPostUpdated(Post post) {
        Intent detailIntent = new Intent(getActivity(), DetailActivity.class);
        ArrayList<String> postLinks = new ArrayList<>();
        ArrayList<Integer> postIntegers = new ArrayList<>();
        // Null entries are skipped, which keeps url_list and post_id_list index-aligned with each
        // other.
        for (int i =0; i<posts.size(); i++) {
            if (posts.get(i)!=null) {
                postLinks.add(posts.get(i).getUrl());
                postIntegers.add(posts.get(i).getId());
            }
        }
        detailIntent.putExtra("url_list", postLinks);
        detailIntent.putExtra("post_id_list", postIntegers);
        detailIntent.putExtra("item_id", mViewPager.getCurrentItem());
        detailIntent.putExtra("position", 1);
        startActivity(detailIntent);
    }

    @Override
    public void onPositionChanged(int position) {

    }

    @Override
    public void showPost(PostWrapper postWrapper) {
        // The refresh spinner stops even when the response is null.
        mSwipeRefreshLayout.setRefreshing(false);

        if (postWrapper == null) return;

        // The key is the category id, so a later page for the same category overwrites the earlier
        // one, and getPages() comes from the latest response.
        postWrappers.put(postWrapper.getCategory().getId(), postWrapper);
        posts.addAll(postWrapper.getPosts());

        // Newest posts first
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyy HH:mm:ss");
        // The comparator compares the second post's date with the first's, which gives descending
        // order. For example, 02-01 sorts ahead of 01-01. Unparseable dates compare as equal, and
        // Collections.sort is stable, so those posts keep their relative order.
        Collections.sort(posts, (p1, by) -> {
            try {
                return sdf.parse(by.getDate()).compareTo(sdf.parse(p1.getDate()));
            } catch (ParseException e) {
                e.printStackTrace();
                return 0;
            }
        });
        // A full data-set notification is used because the sort can move any item.
        adapter.notifyDataSetChanged();
        
    }

    @Override
    public void showMessage(String message) {
    }

    public final void loadInterstitialAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        String interstitialId = getString(R.string.ads_interstitial_id);

        // Each call starts a new load, and the ad is shown as soon as it arrives.
        InterstitialAd.load(requireContext(), interstitialId, adRequest,
                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.show(requireActivity());
                    }

                });
    }

}
