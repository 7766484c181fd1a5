/*
 * Loads one video post by id for a language and passes the result to a VideoView. The request runs
 * on the io scheduler, and its callbacks arrive on the main thread. Loading shows on subscribe and
 * hides on success, error or disposal. Failures are logged and then passed to showError. A view
 * must be attached first.
 */
package app.video;

import android.content.res.Resources;
import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import app.base.BasePresenter;

import world.mnews.mobile.network.WebService;
import world.mnews.mobile.network.post.PostWrapper;

public class VideoPresenter<V extends VideoView> extends BasePresenter<V> {


    public VideoPresenter(WebService webService, CompositeDisposable disposables, Resources resources) {
        super(webService, disposables, resources);
    }

    private void onSubscribe(Disposable disposable) {
        getView().showLoading();

    }

    private void onComplete() {
        getView().hideLoading();
    }

    private void onVideoLoaded(PostWrapper wrapper) {
        getView().showVideo(wrapper);
    }

    /**
     * Logs a fixed tag and text, then relies on showError to pick the message.
     */
    private void onError(Throwable throwable) {
        Log.d("VideoPresenter", "Throwable");
        showError(throwable);
    }


    public void loadVideo(int id, String language) {
        // Sends the post id together with the query "pll_language=" + language, so id 42 with "en"
        // requests 42 with "pll_language=en". The disposable joins the shared set, so detachView
        // ends it.
        getDisposables().add(getWebService().getVideo(id, "pll_language=" + language)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onSubscribe)
                .doFinally(this::onComplete)
                .subscribe(this::onVideoLoaded, this::onError));
    }

}
