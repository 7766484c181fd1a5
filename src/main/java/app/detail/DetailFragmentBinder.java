/*
 * Static setter that places the preferences store into a DetailFragment before the fragment uses
 * it.
 */
package app.detail;

import app.core.util.PreferencesStore;

import world.mnews.mobile.detail.DetailFragment;

public abstract class DetailFragmentBinder {
    public static void injectPreferences(DetailFragment fragment, PreferencesStore settings) {
        fragment.settings = settings;
    }
}
