package app.video;

import android.content.res.Resources;
import android.util.Log;

import i.a.q.b.c_2;
import i.a.r.a;
import i.a.r.b_2;
import i.a.x.i_2;

import app.base.BasePresenter;

import world.mnews.mobile.network.WebService;
import world.mnews.mobile.network.post.PostWrapper;

public class VideoPresenter<V extends VideoView> extends BasePresenter<V> {


    public VideoPresenter(WebService webService, a disposables, Resources resources) {
        super(webService, disposables, resources);
    }

    private void onSubscribe(b_2 disposable) {
        getView().showLoading();

    }

    private void onComplete() {
        getView().hideLoading();
    }

    private void onVideoLoaded(PostWrapper wrapper) {
        getView().showVideo(wrapper);
    }

    private void onError(Throwable throwable) {
        // Logs a fixed text rather than the error; showError logs the message itself.
        Log.d("VideoPresenter", "Throwable");
        showError(throwable);
    }


    public void loadVideo(int id, String language) {
        // Kept in the disposables so detachView can end it, because the callbacks call getView()
        // unchecked. Language "en" gives "pll_language=en"; null gives "pll_language=null".
        getDisposables().d(getWebService().getVideo(id, "pll_language=" + language)
                .g(i_2.b())
                .d(c_2.a())
                .c(this::onSubscribe)
                .b(this::onComplete)
                .e(this::onVideoLoaded, this::onError));
    }

}
