/*
 * Shows a paged two-column grid of video posts and acts as the view that VideoPresenter calls back
 * into. onViewCreated binds views, injects dependencies, attaches the presenter and requests page
 * 1 in the stored language. Each showVideo appends a page to the shared posts list and, while more
 * pages remain, puts a trailing null in it as a loading footer. onLoadMore, onRefresh and
 * showMessage move currentPage and that footer, and item actions reach the list through its
 * positions. onDestroyView detaches the presenter that onViewCreated attached.
 */
package world.mnews.mobile.video;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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

import javax.inject.Inject;

import app.attrs.PostActionCallback;
import app.base.BaseFragment;
import app.core.util.ActivityUtils;
import app.core.util.PreferencesStore;
import app.video.VideoPresenter;
import app.video.VideoView;

import world.mnews.mobile.MyApplication;
import world.mnews.mobile.detail.DetailActivity;
import world.mnews.mobile.network.post.Post;
import world.mnews.mobile.network.post.PostWrapper;
import world.mnews.mobile.utils.ViewHelperLayout;

public class VideoFragment extends BaseFragment implements VideoView, PostActionCallback, SwipeRefreshLayout.OnRefreshListener {

    @Inject
    public VideoPresenter<VideoView> presenter;

    @BindView(R.id.rvVideoNews)
    public RecyclerView rvVideoNews;

    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.viewHelperLayout)
    public ViewHelperLayout mViewHelperLayout;

    @BindString(R.string.title_video_news_fragment)
    public String mTitle;

    @Inject
    public PreferencesStore configProvider;

    /**
     * The adapter is built over the same posts list, so each change to posts is followed by an
     * adapter notify call.
     */
    public VideoAdapter adapter;
    public List<Post> posts;
    /**
     * Page numbers start at 1, and this is the last page requested.
     */
    public int currentPage = 1;
    /**
     * Holds the last page returned by the presenter, and its page count decides whether more pages
     * exist.
     */
    public PostWrapper postWrapper;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_video;
    }

    @Override
    public int getNavigationItemId() {
        return R.id.navigation_video_news;
    }

    @Override
    public String getHeaderTitle() {
        return mTitle;
    }

    @Override
    public boolean shouldShowHomeAsUp() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        ((MyApplication) getActivity().getApplicationContext()).getMainComponent().inject(this);
        // Attaching before the first loadVideo call lets the presenter report loading, results and
        // errors back to this fragment.
        presenter.attachView(this);
        //swipe to refresh
        mSwipeRefreshLayout.setOnRefreshListener(this);

        //don't forget to initialise posts before you instantiate adapter
        posts = new ArrayList<>();
        adapter = new VideoAdapter(getActivity(), posts, this);
        // Two columns: position 0 gets a span of 2 and fills a whole row, and each later item gets
        // a span of 1, so positions 1 and 2 share the next row.
        final GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        // the first item spans the whole row
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? 2 : 1;
            }
        });
        rvVideoNews.setLayoutManager(manager);
        rvVideoNews.setAdapter(adapter);
        presenter.loadVideo(currentPage,configProvider.getLanguageKey());
    }

    @Override
    public void onRefresh() {
        // A refresh starts over from page 1, dropping every loaded post and the footer before the
        // new request.
        currentPage = 1;
        posts.clear();
        adapter.notifyDataSetChanged();
        presenter.loadVideo(currentPage,configProvider.getLanguageKey());
    }

    @Override
    public void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
        // While a load-more is running, the footer row shows the progress instead, so the overlay
        // is left alone.
        if (!adapter.isLoading())
            mViewHelperLayout.hideProgress();
    }

    @Override
    public void showLoading() {
        // The overlay appears only for a first load, and not when the footer or the swipe spinner
        // already shows progress.
        if (!adapter.isLoading())
            if (!mSwipeRefreshLayout.isRefreshing())
                mViewHelperLayout.showProgress();
    }

    @Override
    public void onLoadMore() {
        // With getPages() at 3 and currentPage at 1, page 2 is requested, and at currentPage 3
        // nothing happens.
        if (postWrapper.getPages() >currentPage){
            Log.d("VideoFragment", "onLoadMore: "+adapter.isLoading());
            currentPage++;
            // Marking the adapter as loading keeps showLoading and hideLoading away from the
            // overlay during this request.
            adapter.setLoading(true);
            presenter.loadVideo(currentPage,configProvider.getLanguageKey());
        }
    }

    @Override
    public void showVideo(PostWrapper post) {
        postWrapper = post;
        posts.addAll(post.getPosts());
        // Removes the footer null left by the previous page so the new posts follow the earlier
        // ones directly.
        posts.remove(null);
        adapter.setLoading(false);
        adapter.notifyItemRangeInserted(posts.size() - postWrapper.getCount(), postWrapper.getCount()-1);
        // a null entry stands for the loading footer
        if (postWrapper.getPages() > currentPage){
            posts.add(null);
            adapter.notifyItemRangeChanged(posts.size() - postWrapper.getCount(), posts.size() + postWrapper.getCount());
        }
    }

    @Override
    public void showMessage(String errorMsg) {
        Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
        // On a failed load the footer is removed and loading is cleared, so a later onLoadMore can
        // request a page again.
        int position = posts.indexOf(null);
        posts.remove(null);
        if (position >= 0) adapter.notifyItemRemoved(position);
        adapter.setLoading(false);
    }


    @Override
    public void onPositionChanged(int position) {

        // The chosen menu item is passed with the position that opened the sheet.
        new BottomSheetBuilder(getActivity()).setMode(BottomSheetBuilder.MODE_LIST).setMenu(R.menu.news_actions).setItemClickListener(item -> handleMenuAction(position, item)).createDialog().show();

    }

    private void handleMenuAction(int position, MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_view:
                onPostUpdated(posts.get(position));
                break;

            case R.id.action_share:
                ActivityUtils.shareText(requireActivity(), posts.get(position).getUrl(), R.string.text_share_link);
                break;

            case R.id.action_hide_news:
                // Hiding drops the post from this list only, and the adapter is told which row
                // went away.
                posts.remove(position);
                adapter.notifyItemRemoved(position);
                break;

            case R.id.action_copy_link:
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(getString(R.string.action_copy_link), posts.get(position).getUrl());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getActivity(), getString(R.string.toast_message_copied), Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
    }

    @Override
    public void onPostUpdated(Post post) {
        Intent intent = new Intent(getActivity(), DetailActivity.class);

        ArrayList<String> postUrl = new ArrayList<>();
        ArrayList<Integer> postIds = new ArrayList<>();

        // Skips the null footer, so the URL and id lists stay parallel and hold only real posts.
        for (int i = 0; i < posts.size(); i++) {
            if (posts.get(i) != null) {
                postUrl.add(posts.get(i).getUrl());
                postIds.add(posts.get(i).getId());
            }
        }
        intent.putExtra("url_list", postUrl);
        intent.putExtra("post_id_list", postIds);
        // The footer is only ever appended after all posts, so the index of post in posts matches
        // its index in the two lists above.
        intent.putExtra("item_id", posts.indexOf(post));

        intent.putExtra("position",2);

        startActivity(intent);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with attachView in onViewCreated, and the shimmer on the helper layout is stopped
        // with the view.
        mViewHelperLayout.stopShimmer();
        presenter.detachView();
    }
}
