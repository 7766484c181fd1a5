package app.home.mvp;

import android.content.res.Resources;

import i.a.q.b.c_2;
import i.a.r.a;
import i.a.r.b_2;

import app.base.BasePresenter;

import world.mnews.mobile.network.WebService;
import world.mnews.mobile.network.news.NewsWrapper;

public class HomePresenter<V extends HomeView> extends BasePresenter<V>{


    public HomePresenter(WebService webService, a disposables, Resources resources) {
        super(webService, disposables, resources);

    }

    private void onSubscribe(b_2 d) {
        getView().showLoading();
    }

    private void onLoadingFinished() {
        getView().hideLoading();
    }

    private void onNewsLoaded(NewsWrapper newsWrapper) {
        getView().showNews(newsWrapper);
    }

    private void onLoadError(Throwable e) {
        showError(e);
    }

    public void loadHomeNews(String language){
        getDisposables().d(getWebService().getHomeNews(language)
                .g(i.a.x.i_2.b())
                .d(c_2.a())
                .c(disposable -> onSubscribe(disposable))
                .b(() -> onLoadingFinished())
                .e(newsWrapper -> onNewsLoaded(newsWrapper),
                        e-> onLoadError(e)));
    }

}
