/*
 * Shows the user's bookmarked posts in a list. On every resume it reads stored bookmark IDs from
 * the PreferencesStore and asks the injected presenter to load them. The presenter answers through
 * the BookmarksView callbacks showLoading, showPosts, hideLoading and showMessage. The activity
 * and BookmarksAdapter share one posts list, so the activity changes it and then notifies the
 * adapter. Row actions come back through PostCallback: opening a post starts DetailActivity with
 * the whole list, sharing sends its URL, and removal deletes the ID from the store and the row
 * from the list.
 */
package world.mnews.mobile.settings.bookmarks;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wtoday.news.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.attrs.PostCallback;
import app.base.BaseActivity;
import app.ui.bookmarks.BookmarksPresenter;
import app.ui.bookmarks.BookmarksView;
import app.core.util.ActivityUtils;
import app.core.util.PreferencesStore;

import world.mnews.mobile.MyApplication;
import world.mnews.mobile.detail.DetailActivity;
import world.mnews.mobile.network.post.Post;
import world.mnews.mobile.utils.ViewHelperLayout;

public class BookmarksActivity extends BaseActivity implements BookmarksView, PostCallback {
  /**
   * This is the same instance handed to the adapter in onCreate, so change its contents rather
   * than reassigning it, or the adapter keeps showing the old list.
   */
  public List<Post> posts;
  @Inject
  public BookmarksPresenter<BookmarksView> presenter;
  @Inject
  public PreferencesStore bookmarkManager;
  @BindView(R.id.viewHelperLayout)
  public ViewHelperLayout mViewHelperLayout;
  @BindView(R.id.rvBookmarks)
  public RecyclerView rvBookmarks;
  @BindView(R.id.toolbar)
  public Toolbar mToolbar;
  public BookmarksAdapter adapter;

  @Override
  public int getLayoutResId() {
    return R.layout.activity_bookmarks;
  }

  @Override
  public boolean isHomeAsUpEnabled() {
    return true;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binding has to come before any use of rvBookmarks or mToolbar below, and injection has to
    // come before presenter.attachView.
    ButterKnife.bind(this);
    selectNavigationItem(R.id.navigation_settings);
    ((MyApplication) getApplicationContext()).getMainComponent().inject(this);
    // The getSupportActionBar() calls that follow configure this toolbar once it is set as the
    // action bar.
    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    getSupportActionBar().setTitle(R.string.select_topics);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
    setHeaderMode(getString(R.string.title_activity_bookmarks));
    posts = new ArrayList<>();
    adapter = new BookmarksAdapter(this,posts, this);
    rvBookmarks.setLayoutManager(new LinearLayoutManager(this));
    rvBookmarks.setAdapter(adapter);
    presenter.attachView(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    mViewHelperLayout.stopShimmer();
    presenter.detachView();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloading on each resume, not only in onCreate, picks up bookmarks that changed while
    // another screen was in front.
    loadBookmarks();
  }

  public final void loadBookmarks() {
    List<Integer> bookmarks = bookmarkManager.getBookmarks();
    // With no stored IDs the presenter is skipped: the list is emptied, the adapter refreshed and
    // a toast shown instead.
    if (!bookmarks.isEmpty()) {
      presenter.loadBookmarks(bookmarks, bookmarkManager.getLanguageKey());
    } else {
      posts.clear();
      adapter.notifyDataSetChanged();
      Toast.makeText(this, R.string.text_empty_bookmarks, Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void hideLoading() {
    super.hideLoading();
    mViewHelperLayout.showContent();
    mViewHelperLayout.stopShimmer();
  }

  @Override
  public void showMessage(String message) {
    super.showMessage(message);
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showLoading() {
    super.showLoading();
    mViewHelperLayout.showShimmer();
  }

  @Override
  public void showPosts(List<Post> postList) {
    posts.clear();
    posts.addAll(postList);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onPostSelected(Post post) {
    // Detail receives parallel URL and ID lists with null entries skipped. item_id is the post's
    // index in posts, which matches those lists only while no null comes before it; for example,
    // posts [A, B, C] with B chosen gives item_id 1.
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
    intent.putExtra("item_id", posts.indexOf(post));
    intent.putExtra("position", 3);
    startActivitySlide(intent);
  }

  @Override
  public void onPositionChanged(int position) {
    ActivityUtils.shareText(this, posts.get(position).getUrl(), R.string.text_share_link);
  }

  @Override
  public void onPostRemoved(int position) {
    // The ID is read before the row is removed, because after posts.remove the same position
    // points at the next post.
    bookmarkManager.removeBookmark(posts.get(position).getId());
    posts.remove(position);
    adapter.notifyItemRemoved(position);
  }
}
