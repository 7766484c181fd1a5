/*
 * Base view plus a callback that receives the loaded home news.
 */
package app.home.mvp;

import app.base.BaseView;

import world.mnews.mobile.network.news.NewsWrapper;

public interface HomeView extends BaseView {

    void showNews(NewsWrapper newsWrapper);
}
