/*
 * Loads the category list for a language and passes it to the view. The request runs on the io
 * scheduler, the result or error is handled on the main thread, and the subscription is kept in
 * the presenter's disposables so it is cancelled with them.
 */
package app.ui.topics;

import android.content.res.Resources;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.base.BasePresenter;

import world.mnews.mobile.network.WebService;

public class TopicsPresenter<V extends TopicsView> extends BasePresenter<V> {

    public TopicsPresenter(WebService webService, CompositeDisposable compositeDisposable, Resources resources) {
        super(webService, compositeDisposable, resources);
    }

    private void showLoading(Disposable t) {
        ((TopicsView) getView()).showLoading();
    }

    private void hideLoading() {
        ((TopicsView) getView()).hideLoading();
    }

    private void onCategoriesLoaded(List value) {
        ((TopicsView) getView()).showCategories(value);
    }

    public void loadCategories(String languageKey) {
        // The language is sent as "pll_language=<key>", as in the tag and bookmark requests;
        // loading is shown on subscription and hidden after success, error or disposal.
        getDisposables().add(getWebService().getCategories("pll_language=" + languageKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(t -> showLoading(t))
                .doFinally(() -> hideLoading())
                .subscribe(value -> onCategoriesLoaded(value), error -> showError(error))
        );
    }

}
