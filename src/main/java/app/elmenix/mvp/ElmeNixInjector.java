/*
 * Static setters that give the video-news fragment its presenter and a preference store, which is
 * written into the fragment's bookmarks field.
 */
package app.elmenix.mvp;

import app.core.util.PreferencesStore;

import world.mnews.mobile.feed_p.ElmeNixFragment;

public abstract class ElmeNixInjector {

    public static void injectPresenter(ElmeNixFragment fragment, app.elmenix.mvp.ElmeNixPresenter<app.elmenix.mvp.ElmeNixView> presenter) {
        fragment.presenter = presenter;
    }


    public static void injectPreferences(ElmeNixFragment fragment, PreferencesStore bookmarks) {
        fragment.bookmarks = bookmarks;
    }
}
