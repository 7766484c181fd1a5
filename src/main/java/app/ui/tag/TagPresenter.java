package app.ui.tag;

import android.content.res.Resources;

import i.a.q.b.c_2;
import i.a.r.a;
import i.a.r.b_2;
import i.a.x.i_2;

import app.base.BasePresenter;

import world.mnews.mobile.network.WebService;
import world.mnews.mobile.network.post.PostWrapper;

public class TagPresenter<V extends TagView> extends BasePresenter<V> {

    public TagPresenter(WebService webService, a compositeDisposable, Resources resources) {
        super(webService, compositeDisposable, resources);
    }

    private void showLoading(b_2 t) {
        ((TagView) getView()).showLoading();
    }

    private void hideLoading() {
        ((TagView) getView()).hideLoading();
    }

    private void onPostsLoaded(PostWrapper value) {
        ((TagView) getView()).showPosts(value);
    }

    /**
     * Delegates to the showError inherited from BasePresenter.
     */
    private void handleError(Throwable error) {
        showError(error);
    }

    /**
     * Requests one page of a tag's posts. The language becomes a query fragment, so "en" gives
     * "pll_language=en".
     */
    public void loadPosts(String tagId, int page, String languageKey) {
        // The subscription is kept in the presenter's disposables container.
        getDisposables().d(getWebService().getTagPosts(tagId, page, "pll_language=" + languageKey)
                .g(i_2.b())
                .d(c_2.a())
                .c(t -> showLoading(t))
                .b(() -> hideLoading())
                .e(value -> onPostsLoaded(value), error -> handleError(error))
        );
    }

}
