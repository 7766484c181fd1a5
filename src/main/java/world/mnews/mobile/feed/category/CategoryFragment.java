/*
 * Shows the posts of one category as a paged, pull-to-refresh RecyclerView inside
 * NewsFeedFragment. The category arrives through arguments, and onCreateView asks the presenter
 * for page 1. The presenter calls back through showLoading, showPost, hideLoading and showMessage.
 * posts is shared with PostAdapter and may end with a single null placeholder while another page
 * exists. onLoadMore advances currentPage, and a long press opens a bottom sheet of post actions.
 * The display mode is read from the parent through isCardView, both at creation and on every title
 * event.
 */
package world.mnews.mobile.feed.category;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wtoday.news.R;

import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.attrs.PostActionCallback;
import app.category.mvp.CategoryPresenter;
import app.category.mvp.CategoryView;
import app.core.util.ActivityUtils;
import app.core.util.EventSubjects;
import app.core.util.PreferencesStore;
import app.core.util.RxSubscriptions;

import world.mnews.mobile.MyApplication;
import world.mnews.mobile.detail.DetailActivity;
import world.mnews.mobile.feed.NewsFeedFragment;
import world.mnews.mobile.network.category.Category;
import world.mnews.mobile.network.post.Post;
import world.mnews.mobile.network.post.PostWrapper;
import world.mnews.mobile.utils.ViewHelperLayout;

public class CategoryFragment extends Fragment implements CategoryView,
        PostActionCallback, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Pages are counted from 1; onRefresh resets to 1 and onLoadMore only advances while
     * postWrapper reports more pages.
     */
    public int currentPage = 1;
    public Category category;

    @BindView(R.id.viewHelperLayout)
    public ViewHelperLayout mViewHelperLayout;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rvCategory)
    public RecyclerView rvCategory;
    public PostAdapter adapter;
    /**
     * Shared with the adapter; a trailing null stands for the next-page loader row.
     */
    public List<Post> posts;
    public PostWrapper postWrapper;

    @Inject
    public CategoryPresenter<CategoryView> presenter;

    @Inject
    public PreferencesStore prefs;
    public Disposable categorySubscription;

    /**
     * The category travels in the arguments under "category" and is read back in onCreate. Without
     * arguments category stays null.
     */
    public static CategoryFragment newInstance(Category category) {
        CategoryFragment fragment = new CategoryFragment();
        Bundle args = new Bundle();
        args.putParcelable("category", category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            category = getArguments().getParcelable("category");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_category, container, false);
        ButterKnife.bind(this, root);

        ((MyApplication) getActivity().getApplicationContext()).getMainComponent().inject(this);

        presenter.attachView(this);

        posts = new ArrayList<>();
        adapter = new PostAdapter(getContext(), posts, this);
        // Both calls cast the parent, so this fragment must be hosted as a child of
        // NewsFeedFragment. Card mode uses one column, list mode a two-column grid.
        adapter.setLoaderVisible(((NewsFeedFragment) getParentFragment()).isCardView());
        rvCategory.setLayoutManager(((NewsFeedFragment) getParentFragment()).isCardView() ?
                new LinearLayoutManager(getActivity()) :
                new GridLayoutManager(getActivity(), 2));
        rvCategory.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        showShimmer();

        // Requires category from newInstance; with no arguments, category.getId() throws here.
        presenter.loadPosts(category.getId(), currentPage, prefs.getLanguageKey());

        categorySubscription = EventSubjects.getInstance().titleObservable()
                        .subscribe(title ->{
                            updateLayout(title);
                        });
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mViewHelperLayout.stopShimmer();
        RxSubscriptions.unsubscribe(categorySubscription);
        presenter.detachView();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void onPostUpdated(Post post) {
        Intent intent = new Intent(getActivity(), DetailActivity.class);
        ArrayList urlList = new ArrayList<>();
        ArrayList postIdList = new ArrayList<>();
        // Null placeholders are skipped, so the two lists stay parallel. For posts [A, B, null]
        // and a tap on B, the lists hold A and B and item_id is 1; the index from posts matches
        // because the placeholder is only at the end.
        for (int i = 0; i < posts.size(); i++) {
            if (posts.get(i) != null) {
                urlList.add(posts.get(i).getUrl());
                postIdList.add(posts.get(i).getId());
            }
        }
        intent.putExtra("url_list", urlList);
        intent.putExtra("post_id_list", postIdList);
        intent.putExtra("item_id", posts.indexOf(post));
        intent.putExtra("position", 1);
        startActivity(intent);
    }

    @Override
    public void showPost(PostWrapper p) {
        postWrapper = p;
        // The new page is appended after the old placeholder, and remove(null) drops that first
        // null. With 10 posts plus a placeholder, a 10-post page gives 21 items, then 20 after
        // removal, so the inserted range starts at 20 − 10 = 10.
        posts.addAll(postWrapper.getPosts());
        posts.remove(null);
        adapter.setLoading(false);
        adapter.notifyItemRangeInserted(posts.size() - postWrapper.getCount(), postWrapper.getCount() - 1);
        // A placeholder is added while a page remains. With 5 pages it is added up to page 4, but
        // not at page 5.
        if (postWrapper.getPages() > currentPage) {
            // Add loading view for the next page
            posts.add(null);
            adapter.notifyItemRangeChanged(posts.size() - postWrapper.getCount(), posts.size() + postWrapper.getCount());
        }
    }

    @Override
    public void onPositionChanged(int position) {
        // position is captured by the listener and resolved against posts only when an item is
        // chosen.
        new BottomSheetBuilder(getActivity()).setMode(BottomSheetBuilder.MODE_LIST)
                .setMenu(R.menu.news_actions)
                .setItemClickListener(menuItem -> onMenuItemSelected(position, menuItem))
                .createDialog()
                .show();
    }

    private void onMenuItemSelected(int position, MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_view:
                onPostUpdated(posts.get(position));
                break;
            case R.id.action_share:
                ActivityUtils.shareText(requireActivity(), posts.get(position).getUrl(), R.string.text_share_link);
                break;
            case R.id.action_copy_link:
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(getString(R.string.action_copy_link), posts.get(position).getUrl());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getActivity(), getString(R.string.toast_message_copied), Toast.LENGTH_SHORT).show();
                break;
            case R.id.action_hide_news:
                // Hides the post only in this list; nothing is sent to the presenter.
                posts.remove(position);
                adapter.notifyItemRemoved(position);
                break;
        }
    }

    public final void showShimmer(){
        // The shimmer layout and its tag follow the parent's current mode.
        if(((NewsFeedFragment) getParentFragment()).isCardView()){
            mViewHelperLayout.inflateShimmer(R.layout.fragment_news_feed_shimmer_card, getResources().getString(R.string.tag_shimmer_card_layout));
        }
        else {
            mViewHelperLayout.inflateShimmer(R.layout.fragment_news_feed_shimmer_list, getResources().getString(R.string.tag_shimmer_layout));
        }
    }

    private void updateLayout(String title){
        // title is not read; the mode is taken from the parent again, and new layout managers
        // replace the old ones without reloading posts.
        showShimmer();
        rvCategory.setLayoutManager(((NewsFeedFragment) getParentFragment()).isCardView() ?
                new LinearLayoutManager(getActivity()) :
                new GridLayoutManager(getActivity(), 2));
        adapter.setLoaderVisible(((NewsFeedFragment) getParentFragment()).isCardView());
    }

    @Override
    public void onRefresh() {
        // Restarts at page 1 and empties the list before the request, so showPost appends to an
        // empty list.
        currentPage = 1;
        posts.clear();
        adapter.notifyDataSetChanged();
        presenter.loadPosts(category.getId(), currentPage, prefs.getLanguageKey());
    }

    @Override
    public void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
        // While a next page is loading, the helper layout is left as it is and only the swipe
        // spinner stops.
        if(adapter.getLoading() == false) mViewHelperLayout.showContent();
    }

    @Override
    public void showLoading() {
        // The full-screen shimmer appears only for a first load, not for page loads or
        // pull-to-refresh.
        if(adapter.getLoading() == false && mSwipeRefreshLayout.isRefreshing() == false)
                mViewHelperLayout.showShimmer();
    }

    @Override
    public void onLoadMore() {
        // Relies on showPost having stored postWrapper; a load-more before the first response
        // would dereference null.
        if (postWrapper.getPages() > currentPage) {
            currentPage++;
            adapter.setLoading(true);
            presenter.loadPosts(category.getId(), currentPage, prefs.getLanguageKey());
        }
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        // On a failed request the placeholder row is taken out, and the adapter is notified only
        // if one was present, so that the list and the adapter stay in step.
        int index = posts.indexOf(null);
        posts.remove(null);
        if (index >= 0) adapter.notifyItemRemoved(index);
        adapter.setLoading(false);
    }
}
