/*
 * Static setters that place the presenter and the preferences store into a NewsFeedFragment's
 * public fields, before the fragment uses them.
 */
package app.feed;

import app.core.util.PreferencesStore;

import world.mnews.mobile.feed.NewsFeedFragment;

public abstract class NewsFeedFragmentBinder {
    public static void injectPresenter(NewsFeedFragment fragment, NewsFeedPresenter<NewsFeedView> presenter) {
        fragment.presenter = presenter;
    }

    public static void injectPreferences(NewsFeedFragment fragment, PreferencesStore prefs) {
        fragment.prefs = prefs;
    }
}
