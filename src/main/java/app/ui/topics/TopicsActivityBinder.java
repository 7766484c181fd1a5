/*
 * Static setters that assign a PreferencesStore and a TopicsPresenter to TopicsActivity's public
 * fields from outside it.
 */
package app.ui.topics;

import app.core.util.PreferencesStore;

import world.mnews.mobile.topics.TopicsActivity;

public abstract class TopicsActivityBinder {
    public static void setPreferences(TopicsActivity activity, PreferencesStore topicManager) {
        activity.topicManager = topicManager;
    }

    public static void setPresenter(TopicsActivity activity, TopicsPresenter<TopicsView> presenter) {
        activity.presenter = presenter;
    }
}
