/*
 * Static setters that give the home fragment its presenter and preference store by writing its
 * fields directly.
 */
package app.home.mvp;

import app.core.util.PreferencesStore;

import world.mnews.mobile.home.HomeFragment;

public abstract class HomeInjector {

    public static void injectPresenter(HomeFragment fragment, HomePresenter<HomeView> presenter) {
        fragment.presenter = presenter;
    }


    public static void injectPreferences(HomeFragment fragment, PreferencesStore preferenceManager) {
        fragment.preferenceManager = preferenceManager;
    }
}
