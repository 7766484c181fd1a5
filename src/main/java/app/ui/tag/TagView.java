/*
 * View contract for the tag screen: receives each loaded page as the full response wrapper.
 */
package app.ui.tag;

import app.base.BaseView;

import world.mnews.mobile.network.post.PostWrapper;

public interface TagView extends BaseView {
    void showPosts(PostWrapper wrapper);
}
