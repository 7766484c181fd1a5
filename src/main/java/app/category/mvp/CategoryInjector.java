/*
 * Static setters that hand a category fragment its presenter and preference store by writing the
 * fragment's fields directly.
 */
package app.category.mvp;

import app.core.util.PreferencesStore;

import world.mnews.mobile.feed.category.CategoryFragment;

public abstract class CategoryInjector {

    public static void injectPresenter(CategoryFragment fragment, CategoryPresenter<CategoryView> presenter) {
        fragment.presenter = presenter;
    }


    public static void injectPreferences(CategoryFragment fragment, PreferencesStore prefs) {
        fragment.prefs = prefs;
    }
}
