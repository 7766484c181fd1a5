/*
 * Loads the category list for a language and passes it to a ChipsView. The request runs on the io
 * scheduler, and its callbacks arrive on the main thread. Loading is shown on subscribe and hidden
 * on success, error or disposal. Results go to showCategories and failures to showError. A view
 * must be attached first.
 */
package app.chips;

import android.content.res.Resources;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.base.BasePresenter;

import world.mnews.mobile.network.WebService;
import world.mnews.mobile.network.category.Category;

public class ChipsPresenter<V extends ChipsView> extends BasePresenter<V> {
    public ChipsPresenter(WebService webService, CompositeDisposable disposables, Resources resources) {
        super(webService, disposables, resources);
    }

    private void onSubscribe(Disposable disposable) {
        getView().showLoading();
    }

    private void onComplete() {
        getView().hideLoading();
    }

    private void onCategoriesLoaded(List<Category> categories) {
        getView().showCategories(categories);
    }

    public void loadCategories(String language) {
        // The language is sent as "pll_language=" + language, so "en" becomes "pll_language=en".
        // The disposable is added to the shared set so detachView can end the request.
        getDisposables().add(getWebService().getCategories("pll_language=" + language)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((Disposable disposable) -> onSubscribe(disposable))
                .doFinally(this::onComplete)
                .subscribe(this::onCategoriesLoaded, this::showError));
    }
}
