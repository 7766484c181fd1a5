/*
 * Base presenter holding the web service, a CompositeDisposable that collects request
 * subscriptions, and the resources used for error text. Call attachView before any request whose
 * callbacks reach getView. detachView ends the tracked subscriptions and drops the view. showError
 * turns a failure into a message for the view.
 */
package app.base;

import android.content.res.Resources;
import android.util.Log;

import com.wtoday.news.R;

import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;

import app.core.util.RxSubscriptions;

import world.mnews.mobile.network.WebService;

public abstract class BasePresenter<V extends BaseView> {
    public WebService webService;
    public CompositeDisposable disposables;
    public Resources resources;
    public V view;

    public BasePresenter(WebService webService, CompositeDisposable disposables, Resources resources) {
        this.webService = webService;
        this.disposables = disposables;
        this.resources = resources;
    }

    public CompositeDisposable getDisposables() {
        return this.disposables;
    }

    public V getView() {
        return this.view;
    }

    public Resources getResources() {
        return this.resources;
    }

    public WebService getWebService() {
        return this.webService;
    }

    public void showError(Throwable throwable) {
        String message;

        Log.d("BasePresenter", "Error: " + throwable.getMessage());

        // An IOException, such as a failed connection, maps to the network-connection message. Any
        // other throwable maps to the unexpected-error message.
        if (throwable instanceof IOException) {
            message = getResources().getString(R.string.connection_network_error);
        } else {
            message = getResources().getString(R.string.unexpected_network_error);
        }
        getView().showMessage(message);
    }

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        // RxSubscriptions.unsubscribe runs on the shared disposables before the view is cleared,
        // so getView returns null afterwards.
        RxSubscriptions.unsubscribe(this.disposables);
        this.view = null;
    }
}
