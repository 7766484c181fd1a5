/*
 * Static setters that write a TagPresenter and a PreferencesStore into TagActivity's public
 * fields.
 */
package app.ui.tag;

import app.core.util.PreferencesStore;

import world.mnews.mobile.tag.TagActivity;

public abstract class TagActivityBinder {

    public static void setPresenter(TagActivity activity, TagPresenter<TagView> presenter) {
        activity.presenter = presenter;
    }

    public static void setPreferences(TagActivity activity, PreferencesStore dataManager) {
        activity.dataManager = dataManager;
    }

}
