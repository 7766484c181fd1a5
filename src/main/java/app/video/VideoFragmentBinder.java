/*
 * Static setters that place the presenter and the preferences store into a VideoFragment's public
 * fields. They must run before the fragment uses them.
 */
package app.video;

import app.core.util.PreferencesStore;

import world.mnews.mobile.video.VideoFragment;

public abstract class VideoFragmentBinder {

    public static void injectPresenter(VideoFragment fragment, VideoPresenter<VideoView> presenter) {
        fragment.presenter = presenter;
    }

    public static void injectPreferences(VideoFragment fragment, PreferencesStore configProvider) {
        fragment.configProvider = configProvider;
    }
}
