package app.attrs;

import world.mnews.mobile.network.post.Post;

/**
 * Bookmark row callbacks: open a post, share the post at a position, remove the one at a position.
 */
public interface PostCallback {
    void onPostSelected(Post post);

    void onPositionChanged(int position);

    void onPostRemoved(int position);
}
