package app.ui.bookmarks;

import android.content.res.Resources;

import i.a.f_2;
import i.a.q.b.c_2;
import i.a.r.a;
import i.a.r.b_2;
import i.a.x.i_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.base.BasePresenter;

import world.mnews.mobile.network.WebService;
import world.mnews.mobile.network.post.Post;

public class BookmarksPresenter<V extends BookmarksView> extends BasePresenter<V> {
    public BookmarksPresenter(WebService webService, a compositeDisposable, Resources resources) {
        super(webService, compositeDisposable, resources);
    }

    /**
     * Returns the id unchanged and ignores the timer value.
     */
    public static Integer keepFirst(Integer id, Long timer) {
        return id;
    }

    private i.a.g_2 fetchBookmarks(String languageKey, Integer bookmarkId) {
        // The language is sent as a raw query fragment, so key "en" gives "pll_language=en".
        return getWebService().getBookmarks(String.valueOf(bookmarkId), "pll_language=" + languageKey);
    }

    private void showLoading(b_2 t) {
        ((BookmarksView) getView()).showLoading();
    }

    private void hideLoading() {
        ((BookmarksView) getView()).hideLoading();
    }

    public void loadBookmarks(List<Integer> bookmarksIds, String languageKey) {
        // Filled by BookmarksSubscriber and shown as one list.
        List<Post> posts = new ArrayList<>();
        // The subscription is kept in the presenter's disposables container. The 50 ms interval is
        // paired with the ids by BookmarkIdMerger, whose returned id is the one each request uses.
        getDisposables().d(f_2.s(bookmarksIds)
                .A(i_2.b())
                .t(i_2.b())
                .k(f_2::o)
                .F(f_2.r(50L, TimeUnit.MILLISECONDS), BookmarkIdMerger.INSTANCE)
                .k(bookmarkId -> fetchBookmarks(languageKey, bookmarkId))
                .t(c_2.a())
                .i(t -> showLoading(t))
                .e(() -> hideLoading())
                .B(new BookmarksSubscriber(this, posts)));
    }
}
