/*
 * View contract for the topics screen: receives the loaded categories.
 */
package app.ui.topics;

import java.util.List;

import app.base.BaseView;

import world.mnews.mobile.network.category.Category;

public interface TopicsView extends BaseView {
    void showCategories(List<Category> categories);
}
