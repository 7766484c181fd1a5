package app.chips;

import android.content.res.Resources;

import i.a.q.b.c_2;
import i.a.r.a;
import i.a.r.b_2;
import i.a.x.i_2;

import java.util.List;

import app.base.BasePresenter;

import world.mnews.mobile.network.WebService;
import world.mnews.mobile.network.category.Category;

public class ChipsPresenter<V extends ChipsView> extends BasePresenter<V> {
    public ChipsPresenter(WebService webService, a disposables, Resources resources) {
        super(webService, disposables, resources);
    }

    /**
     * The disposable is not used; only the loading indicator is shown.
     */
    private void onSubscribe(b_2 disposable) {
        getView().showLoading();
    }

    private void onComplete() {
        getView().hideLoading();
    }

    private void onCategoriesLoaded(List<Category> categories) {
        getView().showCategories(categories);
    }

    public void loadCategories(String language) {
        // Kept in the disposables so detachView can end it, and errors go straight to showError.
        // "en" gives the filter "pll_language=en".
        getDisposables().d(getWebService().getCategories("pll_language=" + language)
                .g(i_2.b())
                .d(c_2.a())
                .c((b_2 disposable) -> onSubscribe(disposable))
                .b(this::onComplete)
                .e(this::onCategoriesLoaded, this::showError));
    }
}
