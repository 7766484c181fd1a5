/*
 * Static setters that give BookmarksActivity its PreferencesStore and BookmarksPresenter by
 * writing the activity's public fields directly.
 */
package app.ui.bookmarks;

import app.core.util.PreferencesStore;

import world.mnews.mobile.settings.bookmarks.BookmarksActivity;

public abstract class BookmarksActivityBinder {
    public static void setPreferences(BookmarksActivity activity, PreferencesStore bookmarkManager) {
        activity.bookmarkManager = bookmarkManager;
    }

    public static void setPresenter(BookmarksActivity activity, BookmarksPresenter<BookmarksView> presenter) {
        activity.presenter = presenter;
    }
}
