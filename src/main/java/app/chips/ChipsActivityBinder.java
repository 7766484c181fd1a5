/*
 * Static setters that place the presenter and the preferences store into a ChipsActivity's public
 * fields. They must run before the activity uses either field.
 */
package app.chips;

import app.core.util.PreferencesStore;

import world.mnews.mobile.chips.ChipsActivity;

public abstract class ChipsActivityBinder {
    public static void injectPresenter(ChipsActivity activity, ChipsPresenter<ChipsView> presenter) {
        activity.presenter = presenter;
    }

    public static void injectPreferences(ChipsActivity activity, PreferencesStore settings) {
        activity.settings = settings;
    }
}
