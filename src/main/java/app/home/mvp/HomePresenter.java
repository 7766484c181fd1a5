/*
 * Requests the home screen's news for a language and mirrors the request's lifecycle on the view.
 * Loading is shown on subscribe and hidden when the stream ends, results go to showNews, and
 * errors go to showError.
 */
package app.home.mvp;

import android.content.res.Resources;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import app.base.BasePresenter;

import world.mnews.mobile.network.WebService;
import world.mnews.mobile.network.news.NewsWrapper;

public class HomePresenter<V extends HomeView> extends BasePresenter<V>{


    public HomePresenter(WebService webService, CompositeDisposable disposables, Resources resources) {
        super(webService, disposables, resources);

    }

    private void onSubscribe(Disposable d) {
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

    /**
     * The language is passed to getHomeNews as given. Network work runs on io and callbacks on the
     * main thread. doFinally hides loading after success, error or disposal, and the shared
     * disposables hold the subscription so that clearing them cancels it.
     */
    public void loadHomeNews(String language){
        getDisposables().add(getWebService().getHomeNews(language)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onSubscribe(disposable))
                .doFinally(() -> onLoadingFinished())
                .subscribe(newsWrapper -> onNewsLoaded(newsWrapper),
                        e-> onLoadError(e)));
    }

}
