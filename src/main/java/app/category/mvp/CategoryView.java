/*
 * Base view plus a callback receiving each loaded page of posts.
 */
package app.category.mvp;

import app.base.BaseView;

import world.mnews.mobile.network.post.PostWrapper;

public interface CategoryView extends BaseView {

    void showPost(PostWrapper postWrapper);
}
