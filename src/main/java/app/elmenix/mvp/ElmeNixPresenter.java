/*
 * Fetches a page of posts for a category and language, passes each result to the view's showPost,
 * and sends failures to showError.
 */
package app.elmenix.mvp;

import android.content.res.Resources;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import app.base.BasePresenter;

import world.mnews.mobile.network.WebService;
import world.mnews.mobile.network.post.Post;
import world.mnews.mobile.network.post.PostWrapper;

public class ElmeNixPresenter<V extends ElmeNixView> extends BasePresenter<V>{


    public List<Post> posts = new ArrayList<>();

    public ElmeNixPresenter(WebService webService, CompositeDisposable disposables, Resources resources) {
        super(webService, disposables, resources);

    }

    private void displayPost(PostWrapper postWrapper) {



        getView().showPost(postWrapper);
    }

    private void onLoadError(Throwable e) {
        showError(e);
    }

    /**
     * Unlike the category and home presenters, this one toggles no loading indicator: the
     * subscribe and finally hooks are empty. Threading and the pll_language query are built the
     * same way, and the subscription joins the shared disposables, so clearing them cancels it.
     */
    public void loadPosts(int categoryId, int page, String language){
        getDisposables().add(getWebService().getPosts(categoryId,"pll_language=" +language, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {})
                .doFinally(() -> {})
                .subscribe(postWrapper -> displayPost(postWrapper),
                        e-> onLoadError(e)));
    }

}
