/*
 * Declares the injection entry points that AppComponentImpl's inner injector implements. Each
 * method takes a screen that already exists and writes its injected fields, so a screen calls its
 * method early in setup, as TopicsActivity does in onCreate right after super.onCreate.
 */
package app.attrs;

import world.mnews.mobile.MainActivity;
import world.mnews.mobile.chips.ChipsActivity;
import world.mnews.mobile.detail.DetailFragment;
import world.mnews.mobile.feed.NewsFeedFragment;
import world.mnews.mobile.feed.category.CategoryFragment;
import world.mnews.mobile.feed_p.ElmeNixFragment;
import world.mnews.mobile.home.HomeFragment;
import world.mnews.mobile.settings.CategoriesActivity;
import world.mnews.mobile.settings.SettingsFragment;
import world.mnews.mobile.settings.bookmarks.BookmarksActivity;
import world.mnews.mobile.tag.TagActivity;
import world.mnews.mobile.topics.TopicsActivity;
import world.mnews.mobile.video.VideoFragment;

/**
 * Fills each screen's dependencies.
 */
public interface ActivityInjector {
    /**
     * Named apart from the inject overloads. In AppComponentImpl it sets a preferences store and a
     * disposables container on MainActivity, and gives it no presenter.
     */
    void injectMainActivity(MainActivity activity);

    void inject(ChipsActivity activity);

    void inject(CategoriesActivity activity);

    void inject(BookmarksActivity activity);

    void inject(TagActivity activity);

    void inject(TopicsActivity activity);

    void inject(HomeFragment fragment);

    void inject(NewsFeedFragment fragment);

    void inject(CategoryFragment fragment);

    void inject(ElmeNixFragment fragment);

    void inject(VideoFragment fragment);

    void inject(DetailFragment fragment);

    void inject(SettingsFragment fragment);
}
