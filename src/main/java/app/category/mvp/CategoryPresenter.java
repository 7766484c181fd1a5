/*
 * Loads one page of a category's posts and drives the view through the fetch. Loading is shown on
 * subscribe and hidden when the stream ends, each result goes to showPost, and errors go to the
 * base presenter's showError.
 */
package app.category.mvp;

import android.content.res.Resources;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import app.base.BasePresenter;

import world.mnews.mobile.network.WebService;
import world.mnews.mobile.network.post.PostWrapper;

public class CategoryPresenter<V extends CategoryView> extends BasePresenter<V>{


    public CategoryPresenter(WebService webService, CompositeDisposable disposables, Resources resources) {
        super(webService, disposables, resources);

    }

    private void onSubscribe(Disposable d) {
        getView().showLoading();
    }

    private void onLoadingFinished() {
        getView().hideLoading();
    }

    private void onPostLoaded(PostWrapper postWrapper) {
        getView().showPost(postWrapper);
    }

    private void onLoadError(Throwable e) {
        showError(e);
    }

    /**
     * Network work runs on the io scheduler and callbacks on the main thread, so every getView()
     * call happens there. doFinally hides loading after success, error or disposal alike. The
     * language becomes a query fragment, e.g. "en" gives "pll_language=en". Because the
     * subscription is added to the shared disposables, clearing them cancels the request.
     */
    public void loadPosts(int categoryId, int page, String language){
        getDisposables().add(getWebService().getPosts(categoryId,"pll_language=" +language, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onSubscribe(disposable))
                .doFinally(() -> onLoadingFinished())
                .subscribe(postWrapper -> onPostLoaded(postWrapper),
                        e-> onLoadError(e)));
    }

}
