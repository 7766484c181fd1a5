/*
 * View contract for the bookmarks screen: receives the collected bookmarked posts in one list.
 */
package app.ui.bookmarks;

import java.util.List;

import app.base.BaseView;

import world.mnews.mobile.network.post.Post;

public interface BookmarksView extends BaseView {
    void showPosts(List<Post> posts);
}
