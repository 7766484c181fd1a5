/*
 * Collects the posts from each response into the list passed in by the presenter and hands the
 * whole list to the view once the stream completes; an error goes to the presenter's showError
 * instead.
 */
package app.ui.bookmarks;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

import world.mnews.mobile.network.post.PostWrapper;

public class BookmarksSubscriber extends DisposableObserver<PostWrapper> {

    public final BookmarksPresenter presenter;
    public final List posts;

    public BookmarksSubscriber(BookmarksPresenter presenter, List posts) {
        this.presenter = presenter;
        this.posts = posts;
    }

    @Override
    public void onComplete() {
        ((BookmarksView) presenter.getView()).showPosts(this.posts);
    }

    @Override
    public void onNext(PostWrapper t) {
        // Appends rather than replaces, so the list grows across all bookmark responses.
        this.posts.addAll(t.getPosts());
    }

    @Override
    public void onError(Throwable t) {
        this.presenter.showError(t);
    }
}
