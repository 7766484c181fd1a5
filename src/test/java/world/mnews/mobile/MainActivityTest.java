/*
 * Drives the launcher-started main activity under Robolectric and checks its bottom-navigation
 * tabs, its back handling and the opening of a saved push article. The static helpers are also
 * used by the chips tests, so they rely on one order of calls. setUp first starts the test server
 * through AppTestSupport and saves English with pref_chips true. A test then edits preferences,
 * launches, and selects tabs. Each tab selection pumps the main looper until the navigator's
 * current fragment is resumed, so callers get the fragment actually shown.
 */
package world.mnews.mobile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.FirebaseApp;
import com.wtoday.news.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.base.BaseFragment;
import world.mnews.mobile.detail.DetailActivity;
import world.mnews.mobile.feed.NewsFeedFragment;
import world.mnews.mobile.feed_p.ElmeNixFragment;
import world.mnews.mobile.home.HomeFragment;
import world.mnews.mobile.settings.SettingsFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The tests write their pref_ settings into these default preferences before a launch, so the
     * activity finds them when it is created.
     */
    public static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    public static MainActivity launch() {
        // The launcher action and category start the activity as if from the home screen; setup()
        // takes it through creation up to resumed.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    public static BaseFragment tap(MainActivity a, int itemId) {
        ((BottomNavigationView) a.findViewById(R.id.navigationView)).setSelectedItemId(itemId);
        // Selecting the item only starts the switch. Waiting until the current fragment is resumed
        // makes the returned fragment the new one rather than the one shown before.
        AppTestSupport.waitUntil(() -> a.fragmentNavigator.getCurrentFragment().isResumed());
        return a.fragmentNavigator.getCurrentFragment();
    }

    /**
     * Each call steps back by exactly one tab. It waits until the expected fragment is no longer
     * hidden, then checks that the navigator holds it as current.
     */
    static void back(MainActivity a, BaseFragment expected) {
        a.onBackPressed();
        AppTestSupport.waitUntil(() -> !expected.isHidden());
        assertSame(expected, a.fragmentNavigator.getCurrentFragment());
    }

    /** The activity of that class the screen started, among those it started (a permission request too). */
    public static Intent started(android.app.Activity a, Class<?> cls) {
        // Drains the queue of started activities in order, skipping intents with no component,
        // such as a permission request, and intents for other classes. Skipped intents are
        // consumed and can't be read again.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return i;
        }
        throw new AssertionError(cls.getSimpleName() + " not started");
    }

    @Before
    public void setUp() {
        AppTestSupport.server();
        // Every test starts from language en and pref_chips true; a test overrides single keys
        // after this.
        prefs().edit().putString("pref_language", "en").putBoolean("pref_chips", true).commit();
    }

    @Test
    public void launcherStartShowsHomeAndTheTabsGoBackThroughThemToTheFirst() throws Exception {
        // A saved pref_theme of 2 is checked below to end up as MODE_NIGHT_YES once the activity
        // has launched.
        prefs().edit().putInt("pref_theme", 2).commit();
        // Clears the Firebase instances and OneSignal's app id, so the asserts after launch show
        // that the launch itself set both up.
        FirebaseApp.clearInstancesForTest();
        java.lang.reflect.Field appId = com.onesignal.OneSignal.class.getDeclaredField("appId");
        appId.setAccessible(true);
        appId.set(null, null);
        MainActivity a = launch();

        BaseFragment home = a.fragmentNavigator.getCurrentFragment();
        assertTrue(home instanceof HomeFragment && home.isResumed());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertFalse(FirebaseApp.getApps(a).isEmpty());
        assertNotNull(appId.get(null));

        BaseFragment feed = tap(a, R.id.navigation_news_feed);
        BaseFragment video = tap(a, R.id.navigation_video_news);
        BaseFragment settings = tap(a, R.id.navigation_settings);
        assertTrue(feed instanceof NewsFeedFragment);
        assertTrue(video instanceof ElmeNixFragment);
        assertTrue(settings instanceof SettingsFragment);
        // A new tab hides the earlier ones instead of replacing them, so back presses bring the
        // same instances back.
        assertTrue(home.isHidden() && feed.isHidden() && video.isHidden());

        // Back walks the tab history in reverse: from settings to video, then feed, then home. One
        // more back at home finishes the activity.
        back(a, video);
        assertTrue(settings.isHidden());
        back(a, feed);
        back(a, home);
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void launcherStartOpensTheSavedPushArticleAndClearsIt() {
        // MyPrefs is a separate preference file holding the last push article under the keys url
        // and newsId.
        SharedPreferences my = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        my.edit().putString("url", "https://cms.portal.example/en/post-7/").putInt("newsId", 7).commit();
        MainActivity a = launch();

        // The saved article opens as a one-item list with item_id 0 and position 1. Both keys are
        // then removed, while home stays the current tab.
        Intent detail = started(a, DetailActivity.class);
        assertEquals(Arrays.asList("https://cms.portal.example/en/post-7/"), detail.getStringArrayListExtra("url_list"));
        assertEquals(Arrays.asList(7), detail.getIntegerArrayListExtra("post_id_list"));
        assertEquals(0, detail.getIntExtra("item_id", -1));
        assertEquals(1, detail.getIntExtra("position", -1));
        assertFalse(my.contains("url") || my.contains("newsId"));
        assertTrue(a.fragmentNavigator.getCurrentFragment() instanceof HomeFragment);

        // A second launch with a new saved article shows that the keys are read again on a later
        // launcher start, not only the first.
        my.edit().putString("url", "https://cms.portal.example/en/post-9/").putInt("newsId", 9).commit();
        Intent later = started(launch(), DetailActivity.class);
        assertEquals(Arrays.asList("https://cms.portal.example/en/post-9/"), later.getStringArrayListExtra("url_list"));
        assertEquals(Arrays.asList(9), later.getIntegerArrayListExtra("post_id_list"));
    }

    @Test
    public void aRepeatedTabShowsItsKeptFragmentAndTheVideoTabScrollsToTop() {
        prefs().edit().putString("pref_category_ids_en", "[7,3]").commit();
        MainActivity a = launch();
        BaseFragment feed = tap(a, R.id.navigation_news_feed);
        BaseFragment settings = tap(a, R.id.navigation_settings);
        assertSame(feed, tap(a, R.id.navigation_news_feed));
        assertTrue(settings.isHidden() && !feed.isHidden());
        // The back stack counts home plus each distinct tab once. Home, feed and settings make 3,
        // and selecting feed again adds nothing.
        assertEquals(3, a.fragmentNavigator.getBackStackSize());

        ElmeNixFragment video = (ElmeNixFragment) tap(a, R.id.navigation_video_news);
        // Waits for at least ten video posts so the pager has a page 3 to jump to.
        AppTestSupport.waitUntil(() -> video.posts.size() >= 10);
        video.mViewPager.setCurrentItem(3, false);
        assertEquals(3, video.mViewPager.getCurrentItem());
        assertSame(video, tap(a, R.id.navigation_video_news));
        assertEquals(0, video.mViewPager.getCurrentItem());
        // Video adds the fourth entry. Selecting it again only scrolls its pager back to page 0.
        assertEquals(4, a.fragmentNavigator.getBackStackSize());
    }
}
