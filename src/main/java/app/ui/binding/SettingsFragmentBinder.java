/*
 * Assigns a PreferencesStore to SettingsFragment's settings field from outside the fragment.
 */
package app.ui.binding;

import app.core.util.PreferencesStore;

import world.mnews.mobile.settings.SettingsFragment;

public abstract class SettingsFragmentBinder {
    public static void setPreferences(SettingsFragment fragment, PreferencesStore settings) {
        fragment.settings = settings;
    }
}
