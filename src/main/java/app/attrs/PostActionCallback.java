package app.attrs;

import world.mnews.mobile.network.post.Post;

/**
 * Post list callbacks: open a post, open the actions for the post at a position, and load the
 * next page when the end of the list comes near.
 */
public interface PostActionCallback {
    void onPostUpdated(Post post);

    void onPositionChanged(int position);

    void onLoadMore();
}
