/*
 * Static setters that write a presenter and a PreferencesStore into CategoriesActivity's fields,
 * so the activity receives these dependencies without creating them.
 */
package app.ui.binding;

import app.core.util.PreferencesStore;
import app.feed.NewsFeedPresenter;
import app.feed.NewsFeedView;

import world.mnews.mobile.settings.CategoriesActivity;

public abstract class CategoriesActivityBinder {

    public static void setPresenter(CategoriesActivity activity, NewsFeedPresenter<NewsFeedView> presenter) {
        activity.presenter = presenter;
    }

    public static void setPreferences(CategoriesActivity activity, PreferencesStore settingsRepo) {
        activity.settingsRepo = settingsRepo;
    }
}
