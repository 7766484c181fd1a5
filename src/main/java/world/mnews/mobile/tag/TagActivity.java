/*
 * Lists posts for one tag, named by the slug_name intent extra, page by page. onCreate asks the
 * presenter for page 1, the presenter answers through showPosts or showMessage, and onLoadMore
 * requests the next page while more remain. A null entry appended to the shared posts list marks a
 * pending next page; it is removed when that page arrives or fails, and the adapter's loading flag
 * is kept in step. Swipe-to-refresh restarts from page 1 on an empty list, and per-post actions
 * open a bottom sheet that can copy, hide, open or share the post.
 */
package world.mnews.mobile.tag;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder;
import com.wtoday.news.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.attrs.PostActionCallback;
import app.base.BaseActivity;
import app.ui.tag.TagPresenter;
import app.ui.tag.TagView;
import app.core.util.ActivityUtils;
import app.core.util.PreferencesStore;

import world.mnews.mobile.MyApplication;
import world.mnews.mobile.detail.DetailActivity;
import world.mnews.mobile.feed.category.PostAdapter;
import world.mnews.mobile.network.post.Post;
import world.mnews.mobile.network.post.PostWrapper;
import world.mnews.mobile.utils.ViewHelperLayout;

public class TagActivity extends BaseActivity implements TagView, PostActionCallback, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Last requested page, starting at 1; onLoadMore raises it and onRefresh resets it.
     */
    public int page = 1;
    public String slugName;
    @Inject
    public TagPresenter<TagView> presenter;
    @Inject
    public PreferencesStore dataManager;
    @BindView(R.id.viewHelperLayout)
    public ViewHelperLayout mViewHelperLayout;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rvTagPosts)
    public RecyclerView rvTagPosts;
    /**
     * Holds the last page received. It is set only in showPosts, so onLoadMore needs at least one
     * page to have arrived.
     */
    public PostWrapper postWrapper;
    public List<Post> posts;
    public PostAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_tag;
    }

    @Override
    public boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        slugName = getIntent().getStringExtra("slug_name");
        selectNavigationItem(R.id.navigation_news_feed);
        ((MyApplication) getApplicationContext()).getMainComponent().inject(this);
        presenter.attachView(this);

        posts = new ArrayList<>();
        adapter = new PostAdapter(this, posts, this);
        rvTagPosts.setLayoutManager(new LinearLayoutManager(this));
        rvTagPosts.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvTagPosts.setAdapter(adapter);

        mSwipeRefreshLayout.setOnRefreshListener(this);

        // The first page is requested only after the adapter and refresh listener are in place, so
        // the results have a list to land in.
        presenter.loadPosts(slugName, page, dataManager.getLanguageKey());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        mViewHelperLayout.stopShimmer();
    }

    @Override
    public void onRefresh() {
        // Resetting page and clearing the list first means showPosts appends page 1 to an empty
        // list.
        page = 1;
        posts.clear();
        adapter.notifyDataSetChanged();
        presenter.loadPosts(slugName, page, dataManager.getLanguageKey());
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        mSwipeRefreshLayout.setRefreshing(false);
        // While a next page is loading (adapter flag set), the content view is left as it is.
        if (!adapter.getLoading()) {
            mViewHelperLayout.showContent();
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // The full-screen shimmer appears only for a first load, not for paging or a
        // pull-to-refresh, which have their own indicators.
        if (!adapter.getLoading() && !mSwipeRefreshLayout.isRefreshing()) {
            mViewHelperLayout.showShimmer();
        }
    }

    @Override
    public void onLoadMore() {
        // For example, with 3 pages and page 2 loaded, page becomes 3 and is requested; with page
        // 3 loaded, nothing happens.
        if (postWrapper.getPages() > page) {
            page++;
            adapter.setLoading(true);
            presenter.loadPosts(slugName, page, dataManager.getLanguageKey());
        }
    }

    @Override
    public void showPosts(PostWrapper posts) {
        // The header title comes from the tag carried in each page.
        setHeaderMode(posts.getTag().getTitle());
        this.postWrapper = posts;
        // For example, 10 posts plus a footer (11 items) and a 10-post page give 21 items.
        // Removing the first null leaves 20, so the inserted range starts at 20 - 10 = 10.
        this.posts.addAll(postWrapper.getPosts());
        // A null item stands for the loading footer
        this.posts.remove(null);
        adapter.setLoading(false);
        adapter.notifyItemRangeInserted(this.posts.size() - postWrapper.getCount(), postWrapper.getCount() - 1);

        // With getPages() of 5, a footer is added after pages 1 to 4 but not after page 5.
        if (postWrapper.getPages() > page) {
            this.posts.add(null);
            adapter.notifyItemRangeChanged(this.posts.size() - postWrapper.getCount(), this.posts.size() + postWrapper.getCount());
        }
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // A failed page load removes the footer and clears the loading flag. indexOf is read first
        // because the index is gone once the footer is removed.
        int position = posts.indexOf(null);
        posts.remove(null);
        if (position >= 0) adapter.notifyItemRemoved(position);
        adapter.setLoading(false);
    }

    @Override
    public void onPostUpdated(Post post) {
        Intent intent = new Intent(this, DetailActivity.class);
        ArrayList<String> url_lists = new ArrayList<>();
        ArrayList<Integer> post_id_list = new ArrayList<Integer>();
        for (int i = 0; i < posts.size(); i++) {
            if (posts.get(i) != null) {
                url_lists.add(posts.get(i).getUrl());
                post_id_list.add(posts.get(i).getId());
            }
        }
        intent.putExtra("url_list", url_lists);
        intent.putExtra("post_id_list", post_id_list);
        // item_id indexes posts, which lines up with the filtered lists because the only null is
        // the trailing footer.
        intent.putExtra("item_id", posts.indexOf(post));
        intent.putExtra("position", 1);
        startActivitySlide(intent);
    }

    @Override
    public void onPositionChanged(int position) {
        new BottomSheetBuilder(this)
                .setMode(BottomSheetBuilder.MODE_LIST)
                .setMenu(R.menu.news_actions)
                .setItemClickListener(item -> handleMenuAction(position, item))
                .createDialog().show();
    }

    /**
     * position is the one captured when the sheet was opened, so it refers to the list as it was
     * then.
     */
    private void handleMenuAction(int position, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_copy_link:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(getString(R.string.action_copy_link), posts.get(position).getUrl());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(this, getString(R.string.toast_message_copied), Toast.LENGTH_SHORT).show();
                break;
            case R.id.action_hide_news:
                // Hiding only drops the post from this in-memory list; nothing is stored, so a
                // refresh shows it again if the presenter returns it.
                posts.remove(position);
                adapter.notifyItemRemoved(position);
                break;
            case R.id.action_view:
                onPostUpdated(posts.get(position));
                break;
            case R.id.action_share:
                ActivityUtils.shareText(this, posts.get(position).getUrl(), R.string.text_share_link);
                break;
            default:
                break;
        }
    }
}
