/*
 * Base view plus a callback for each loaded page of posts.
 */
package app.elmenix.mvp;

import app.base.BaseView;

import world.mnews.mobile.network.post.PostWrapper;

public interface ElmeNixView extends BaseView {

    void showPost(PostWrapper postWrapper);
}
