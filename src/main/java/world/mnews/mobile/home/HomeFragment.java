/*
 * Shows the home screen as a two-column RecyclerView grid built from one NewsWrapper, with a
 * bottom-sheet menu of view, share, copy-link and hide actions for a story. onViewCreated binds
 * views, fills its presenter and preference store by injection, attaches itself to the presenter
 * and asks for home news in the stored language; pull to refresh repeats that request. The
 * HomeView methods here show or hide loading, show messages and, in showNews, flatten the response
 * into items, tagging each News added directly with a view type number. Viewing a story starts
 * DetailActivity with that story's URL and id.
 */
package world.mnews.mobile.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.wtoday.news.R;

import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder;

import java.util.ArrayList;
import java.util.List;

import app.attrs.NewsCallback;
import app.base.BaseFragment;
import app.home.mvp.HomePresenter;
import app.home.mvp.HomeView;
import app.core.util.ActivityUtils;
import app.core.util.PreferencesStore;

import world.mnews.mobile.MyApplication;
import world.mnews.mobile.detail.DetailActivity;
import world.mnews.mobile.network.news.News;
import world.mnews.mobile.network.news.NewsGrid;
import world.mnews.mobile.network.news.NewsWrapper;
import world.mnews.mobile.utils.ViewHelperLayout;

public class HomeFragment extends BaseFragment implements NewsCallback, HomeView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rvHome)
    public RecyclerView rvHome;

    @BindString(R.string.app_name)
    public String mTitle;

    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.viewHelperLayout)
    public ViewHelperLayout mViewHelperLayout;

    /**
     * Never assigned in this class; filled by the component injection in onViewCreated and read
     * for the language key on each load.
     */
    public PreferencesStore preferenceManager;
    /**
     * Also filled by injection; attached to this view in onViewCreated and detached in onDestroy.
     */
    public HomePresenter<HomeView> presenter;

    /**
     * Rows in display order, of mixed types: News, header String, the Integer 108 and a NewsGrid.
     * The adapter is built with this list, showNews refills it in place, and positions passed to
     * onPositionSelected index into it.
     */
    public List<Object> items;
    public HomeAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    public String getHeaderTitle() {
        return "";
    }

    @Override
    public boolean shouldShowHomeAsUp() {
        return false;
    }

    @Override
    public int getNavigationItemId() {
        return R.id.navigation_home;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mViewHelperLayout.release();
        // Pairs with attachView in onViewCreated.
        presenter.detachView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, since the view fields used below come from it.
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        ((MyApplication) getActivity().getApplicationContext()).getMainComponent().inject(this);
        presenter.attachView(this);

        mSwipeRefreshLayout.setOnRefreshListener(this);

        // The list is created before the adapter that takes it, and before any load can reach
        // showNews.
        items = new ArrayList<>();
        adapter = new HomeAdapter(getActivity(), items, this);

        // Two spans per row, so a span size of 2 takes a whole row and 1 takes half of it.
        final GridLayoutManager gLayoutManager = new GridLayoutManager(getActivity(), 2);
        gLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // items of view type 106 take one column, all others span both
            @Override
            public int getSpanSize(int p) {
                return adapter.getItemViewType(p) == 106 ? 1 : 2;
            }
        });
        rvHome.setLayoutManager(gLayoutManager);
        rvHome.setAdapter(adapter);

        String lang = preferenceManager.getLanguageKey();
        // The first load; onRefresh repeats this same call.
        presenter.loadHomeNews(lang);
    }

    @Override
    public void showNews(NewsWrapper wrapper) {
        // Rebuilt from scratch on each response, so a refresh replaces the rows rather than
        // appending to them.
        items.clear();

        // Expects at least one popular news: the first becomes the featured row, and an empty list
        // makes get(0) throw.
        News featuredNews = wrapper.getPopularNews().get(0);
        featuredNews.setViewType(102);
        items.add(featuredNews);

        items.add(getString(R.string.header_hot_news));
        // subList is a view over the remaining popular news, and applyViewType tags those same
        // objects; with 5 popular news, 4 rows of type 107 follow the header.
        items.addAll(applyViewType(wrapper.getPopularNews().subList(1, wrapper.getPopularNews().size()), 107));

        List<News> dailyNumber = wrapper.getDailyNumber();
        // The daily-number header and row appear only when the list is non-null and non-empty, and
        // only its first entry is shown.
        if (dailyNumber != null && !dailyNumber.isEmpty()) {
            items.add(getString(R.string.title_daily_number));

            News daily = dailyNumber.get(0);
            daily.setViewType(103);
            items.add(daily);
        }

        // A row with no News behind it, marked only by the Integer 108.
        items.add(108);

        items.add(getString(R.string.header_last_news));
        // All last news share one NewsGrid row of type 104 instead of one row each.
        items.add(new NewsGrid(wrapper.getLastNews(), 104));

        items.add(getString(R.string.header_news_timeline));
        items.addAll(applyViewType(wrapper.getNewsFeed(), 107));

        // Example: 5 popular news, no daily number and 3 feed news give 1 + 1 + 4 + 1 + 1 + 1 + 1
        // + 3 = 13 rows.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPositionSelected(int position) {
        // position is captured when the sheet opens and used as an index into items when an action
        // is chosen.
        new BottomSheetBuilder(getActivity()).setMode(BottomSheetBuilder.MODE_LIST).setMenu(R.menu.news_actions).setItemClickListener(item -> handleNewsAction(position, item)).createDialog().show();
    }

    @Override
    public void onGridPositionSelected(NewsGrid grid, int position) {
        // The News is looked up now, so the chosen action works on this object, and hide removes
        // it by identity rather than by index.
        News news = grid.getNews().get(position);
        new BottomSheetBuilder(getActivity()).setMode(BottomSheetBuilder.MODE_LIST).setMenu(R.menu.news_actions).setItemClickListener(item -> handleGridAction(grid, news, item)).createDialog().show();
    }

    /** As handleNewsAction, for a news of the last-news grid; hide takes it out of the grid. */
    private void handleGridAction(NewsGrid grid, News news, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_view:
                onNewsSelected(news);
                break;
            case R.id.action_share:
                ActivityUtils.shareText(requireActivity(), news.getUrl(), R.string.text_share_link);
                break;
            case R.id.action_copy_link:
                copyLink(news.getUrl());
                break;
            case R.id.action_hide_news:
                grid.getNews().remove(news);
                // The grid is a single row of items, so that whole row is redrawn rather than a
                // removal being notified.
                adapter.notifyItemChanged(items.indexOf(grid));
                break;
        }
    }

    private void copyLink(String url) {
        ClipboardManager c = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is the copy-link action text; the URL is the clip content.
        c.setPrimaryClip(ClipData.newPlainText(getString(R.string.action_copy_link), url));
        Toast.makeText(getActivity(), getString(R.string.toast_message_copied), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNewsSelected(News news) {
        Intent intent = new Intent(getActivity(), DetailActivity.class);
        // DetailActivity gets one-element URL and id lists, with item_id and position 0 pointing
        // at that single entry.
        ArrayList<String> urlList = new ArrayList<>();
        urlList.add(news.getUrl());
        ArrayList<Integer> idList = new ArrayList<>();
        idList.add(news.getId());
        intent.putExtra("url_list", urlList);
        intent.putExtra("post_id_list", idList);
        intent.putExtra("item_id", 0);
        intent.putExtra("position", 0);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        String lang = preferenceManager.getLanguageKey();
        presenter.loadHomeNews(lang);
    }

    @Override
    public void showLoading() {
        // During a swipe refresh the swipe spinner is already showing, so the helper layout's
        // loading view is not shown as well.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mViewHelperLayout.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        // Clears both indicators, whichever one showLoading used.
        mSwipeRefreshLayout.setRefreshing(false);
        mViewHelperLayout.hideLoading();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    private void handleNewsAction(int position, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_view:
                // Each branch casts items.get(position) to News, so the position must hold a News
                // row, not a header, the marker or the grid.
                onNewsSelected((News) items.get(position));
                break;
            case R.id.action_share:
                ActivityUtils.shareText(requireActivity(), ((News) items.get(position)).getUrl(), R.string.text_share_link);
                break;
            case R.id.action_copy_link:
                copyLink(((News) items.get(position)).getUrl());
                break;
            case R.id.action_hide_news:
                // position is an int, so remove(int) drops the row at that index, not an element
                // equal to it.
                items.remove(position);
                adapter.notifyItemRemoved(position);
                break;
        }
    }

    /**
     * Sets the view type on each News in place and returns the same list, so the result can go
     * straight into addAll.
     */
    public final List<News> applyViewType(List<News> news, int viewType) {
        for (int i = 0; i < news.size(); i++) {
            news.get(i).setViewType(viewType);
        }
        return news;
    }
}
