/*
 * Loads the posts for a list of bookmarked ids, one web request per id, and hands them to the view
 * in one batch. Requests run on the io scheduler, and results come on the main thread to a
 * BookmarksSubscriber, which gathers them into a shared list and shows it once every request has
 * finished.
 */
package app.ui.bookmarks;

import android.content.res.Resources;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.base.BasePresenter;

import world.mnews.mobile.network.WebService;
import world.mnews.mobile.network.post.Post;
import world.mnews.mobile.network.post.PostWrapper;

public class BookmarksPresenter<V extends BookmarksView> extends BasePresenter<V> {
    public BookmarksPresenter(WebService webService, CompositeDisposable compositeDisposable, Resources resources) {
        super(webService, compositeDisposable, resources);
    }

    /**
     * Called by BookmarkIdMerger to combine an id with a timer tick; only the id is kept.
     */
    public static Integer keepFirst(Integer id, Long timer) {
        return id;
    }

    private ObservableSource<PostWrapper> fetchBookmarks(String languageKey, Integer bookmarkId) {
        // The language key is sent as the query "pll_language=<key>", for example
        // "pll_language=en".
        return getWebService().getBookmarks(String.valueOf(bookmarkId), "pll_language=" + languageKey);
    }

    private void showLoading(Disposable t) {
        ((BookmarksView) getView()).showLoading();
    }

    private void hideLoading() {
        ((BookmarksView) getView()).hideLoading();
    }

    public void loadBookmarks(List<Integer> bookmarksIds, String languageKey) {
        // Filled by the subscriber; an empty id list completes at once and shows an empty list.
        List<Post> posts = new ArrayList<>();
        // Zipping with a 50 ms interval releases one id per tick, so three ids start their
        // requests at about 50, 100 and 150 ms; flatMap lets them overlap, so posts may arrive out
        // of id order. Loading is shown on subscription and hidden on completion, error or
        // disposal; an error ends the stream before onComplete, so posts gathered so far are not
        // shown.
        getDisposables().add(Observable.fromIterable(bookmarksIds)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(Observable::just)
                .zipWith(Observable.interval(50L, TimeUnit.MILLISECONDS), BookmarkIdMerger.INSTANCE)
                .flatMap(bookmarkId -> fetchBookmarks(languageKey, bookmarkId))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(t -> showLoading(t))
                .doFinally(() -> hideLoading())
                .subscribeWith(new BookmarksSubscriber(this, posts)));
    }
}
