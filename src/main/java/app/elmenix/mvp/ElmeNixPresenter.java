package app.elmenix.mvp;

import android.content.res.Resources;

import i.a.q.b.c_2;
import i.a.r.a;

import java.util.ArrayList;
import java.util.List;

import app.base.BasePresenter;

import world.mnews.mobile.network.WebService;
import world.mnews.mobile.network.post.Post;
import world.mnews.mobile.network.post.PostWrapper;

public class ElmeNixPresenter<V extends ElmeNixView> extends BasePresenter<V>{


    public List<Post> posts = new ArrayList<>();

    public ElmeNixPresenter(WebService webService, a disposables, Resources resources) {
        super(webService, disposables, resources);

    }

    private void displayPost(PostWrapper postWrapper) {



        getView().showPost(postWrapper);
    }

    private void onLoadError(Throwable e) {
        showError(e);
    }

    public void loadPosts(int post_id, int category_slug, String language){
        getDisposables().d(getWebService().getPosts(post_id,"pll_language=" +language, category_slug)
                .g(i.a.x.i_2.b())
                .d(c_2.a())
                .c(disposable -> {})
                .b(() -> {})
                .e(postWrapper -> displayPost(postWrapper),
                        e-> onLoadError(e)));
    }

}
