package app.category.mvp;

import android.content.res.Resources;

import i.a.q.b.c_2;
import i.a.r.a;
import i.a.r.b_2;

import app.base.BasePresenter;

import world.mnews.mobile.network.WebService;
import world.mnews.mobile.network.post.PostWrapper;

public class CategoryPresenter<V extends CategoryView> extends BasePresenter<V>{


    public CategoryPresenter(WebService webService, a disposables, Resources resources) {
        super(webService, disposables, resources);

    }

    private void onSubscribe(b_2 d) {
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

    public void loadPosts(int post_id, int category_slug, String language){
        getDisposables().d(getWebService().getPosts(post_id,"pll_language=" +language, category_slug)
                .g(i.a.x.i_2.b())
                .d(c_2.a())
                .c(disposable -> onSubscribe(disposable))
                .b(() -> onLoadingFinished())
                .e(postWrapper -> onPostLoaded(postWrapper),
                        e-> onLoadError(e)));
    }

}
