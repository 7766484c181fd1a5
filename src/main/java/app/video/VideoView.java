/*
 * View contract for showing one loaded video post.
 */
package app.video;

import app.base.BaseView;

import world.mnews.mobile.network.post.PostWrapper;

public interface VideoView extends BaseView {
    void showVideo(PostWrapper item);
}
