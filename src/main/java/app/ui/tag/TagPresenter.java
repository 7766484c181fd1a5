/*
 * Fetches one page of posts for a tag in the chosen language and passes the response to the view.
 * The request runs on the io scheduler, the result or error is handled on the main thread, and the
 * subscription is added to the presenter's disposables.
 */
package app.ui.tag;

import android.content.res.Resources;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import app.base.BasePresenter;

import world.mnews.mobile.network.WebService;
import world.mnews.mobile.network.post.PostWrapper;

public class TagPresenter<V extends TagView> extends BasePresenter<V> {

    public TagPresenter(WebService webService, CompositeDisposable compositeDisposable, Resources resources) {
        super(webService, compositeDisposable, resources);
    }

    private void showLoading(Disposable t) {
        ((TagView) getView()).showLoading();
    }

    private void hideLoading() {
        ((TagView) getView()).hideLoading();
    }

    /**
     * The whole wrapper goes to the view, not just its posts.
     */
    private void onPostsLoaded(PostWrapper value) {
        ((TagView) getView()).showPosts(value);
    }

    private void handleError(Throwable error) {
        showError(error);
    }

    public void loadPosts(String tagId, int page, String languageKey) {
        // The language is sent as "pll_language=<key>" and the page number is passed through
        // unchanged, so paging is driven by the caller; loading is shown on subscription and
        // hidden after success, error or disposal.
        getDisposables().add(getWebService().getTagPosts(tagId, page, "pll_language=" + languageKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(t -> showLoading(t))
                .doFinally(() -> hideLoading())
                .subscribe(value -> onPostsLoaded(value), error -> handleError(error))
        );
    }

}
