/*
 * View contract for receiving the categories that the feed presenter loads.
 */
package app.feed;

import java.util.List;

import app.base.BaseView;

import world.mnews.mobile.network.category.Category;

public interface NewsFeedView extends BaseView {
    void showCategories(List<Category> list);
}
