package app.ui.topics;

import android.content.res.Resources;

import i.a.q.b.c_2;
import i.a.r.a;
import i.a.r.b_2;
import i.a.x.i_2;

import java.util.List;

import app.base.BasePresenter;

import world.mnews.mobile.network.WebService;

public class TopicsPresenter<V extends TopicsView> extends BasePresenter<V> {

    public TopicsPresenter(WebService webService, a compositeDisposable, Resources resources) {
        super(webService, compositeDisposable, resources);
    }

    private void showLoading(b_2 t) {
        ((TopicsView) getView()).showLoading();
    }

    private void hideLoading() {
        ((TopicsView) getView()).hideLoading();
    }

    /**
     * The raw List from the response is passed on unchecked as List<Category>.
     */
    private void onCategoriesLoaded(List value) {
        ((TopicsView) getView()).showCategories(value);
    }

    /**
     * Sends the language as a query fragment, so "de" gives "pll_language=de". The subscription
     * goes into the disposables container.
     */
    public void loadCategories(String languageKey) {
        getDisposables().d(getWebService().getCategories("pll_language=" + languageKey)
                .g(i_2.b())
                .d(c_2.a())
                .c(t -> showLoading(t))
                .b(() -> hideLoading())
                .e(value -> onCategoriesLoaded(value), error -> showError(error))
        );
    }

}
