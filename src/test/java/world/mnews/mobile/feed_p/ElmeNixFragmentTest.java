/*
 * Drives the video-news tab of MainActivity under Robolectric and checks its paged post feed
 * against the test backend. setUp saves two chosen categories, starts the app from the launcher,
 * switches tabs and waits for the first ten posts and a laid-out page, so every test starts from
 * that state. The helpers read the pager's current page through its inner RecyclerView, jump
 * between pages and press toolbar items. The tests check ordering, sharing, bookmarks, paging to
 * the end, refresh, and a category whose posts fail.
 */
package world.mnews.mobile.feed_p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.wtoday.news.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import world.mnews.mobile.AppTestSupport;
import world.mnews.mobile.MainActivity;
import world.mnews.mobile.network.post.Post;

@RunWith(RobolectricTestRunner.class)
public class ElmeNixFragmentTest {
    /**
     * Built fresh in setUp for every test; started intents such as the share chooser are read from
     * its shadow.
     */
    private MainActivity activity;
    private ElmeNixFragment feed;

    @Before
    public void setUp() {
        AppTestSupport.server();
        // The ids are committed synchronously before the activity is built, so the feed reads
        // categories 7 and 3 on its first load.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_chips", true).putString("pref_category_ids_en", "[7,3]").commit();
        activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.navigationView))
                .setSelectedItemId(R.id.navigation_video_news);
        // The navigator's current fragment follows the selected bottom tab, so this cast relies on
        // the tab switch just above.
        feed = (ElmeNixFragment) activity.fragmentNavigator.getCurrentFragment();
        // Loading is asynchronous, so ten posts and a bound page must both be present before any
        // test reads the screen.
        AppTestSupport.waitUntil(() -> feed.posts.size() == 10 && shownPage() != null);
    }

    /** The page view the pager shows now, or null before it is laid out. */
    private View shownPage() {
        // The pager's first child is cast to the RecyclerView that holds its pages; a page has a
        // holder only after that list has laid it out.
        RecyclerView pages = (RecyclerView) feed.mViewPager.getChildAt(0);
        RecyclerView.ViewHolder holder =
                pages.findViewHolderForAdapterPosition(feed.mViewPager.getCurrentItem());
        return holder == null ? null : holder.itemView;
    }

    private String shown(int id) {
        // Fails if no page is shown, so callers wait first, as setUp and swipeTo do.
        return String.valueOf(((TextView) shownPage().findViewById(id)).getText());
    }

    private void swipeTo(int page) {
        // Passing false jumps without a smooth scroll, and the wait then covers the layout pass of
        // the new page.
        feed.mViewPager.setCurrentItem(page, false);
        AppTestSupport.waitUntil(() -> shownPage() != null);
    }

    private MenuItem toolbarItem(int id) {
        return feed.toolbar.getMenu().findItem(id);
    }

    private void tapToolbar(int id) {
        // Runs the item's action as if it had been chosen from the menu, with no flags.
        feed.toolbar.getMenu().performIdentifierAction(id, 0);
    }

    private int bookmarkIcon() {
        // Compares the icon by the drawable resource it was created from, so a test can tell the
        // filled bookmark icon from the outline one.
        return shadowOf(toolbarItem(R.id.action_bookmark).getIcon()).getCreatedFromResId();
    }

    private List<Integer> ids() {
        List<Integer> ids = new ArrayList<>();
        for (Post post : feed.posts) {
            ids.add(post.getId());
        }
        return ids;
    }

    /** Posts of categories 7 (ids 2 mod 4) and 3 (ids 1 mod 4), newest first: 46, 45, 42, 41... */
    private static List<Integer> newestFirst(int count) {
        List<Integer> ids = new ArrayList<>();
        // Each round adds one id from each category and steps four ids down, so the list length is
        // always even and an odd count gets one extra id; newestFirst(24) runs 46, 45 ... 2, 1.
        for (int id = 46; ids.size() < count; id -= 4) {
            ids.add(id);
            ids.add(id - 1);
        }
        return ids;
    }

    @Test
    public void videoTabFromAppStartShowsSavedCategoriesNewestFirstAndSharesThePost() {
        assertEquals(newestFirst(10), ids());
        assertEquals("ECONOMY • 20 May 2024, 15:16", shown(R.id.tvDate));
        assertEquals("Economy: First results (no. 46)", shown(R.id.tvTitle));
        assertEquals("A short invented summary: Economy: First results (no. 46).",
                shown(R.id.tvDescription));

        // Page 1 holds id 45, the second entry in newest-first order, so the share link names post
        // 45.
        swipeTo(1);
        assertEquals("WORLD • 20 May 2024, 13:39", shown(R.id.tvDate));
        tapToolbar(R.id.action_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started activity is a chooser, and the post link sits in the intent it wraps.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://cms.portal.example/en/world-first-results-no-45/",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void bookmarkTogglesTheCurrentPostAndItsIconFollowsThePage() {
        // Page 2 is id 42 in newest-first order, the id checked in the bookmark set below.
        swipeTo(2);
        tapToolbar(R.id.action_bookmark);
        assertTrue(feed.bookmarks.getBookmarks().contains(42));
        assertEquals(R.drawable.ic_bookmark_type_s, bookmarkIcon());

        // Leaving the page and coming back shows that the icon is worked out per page from the
        // bookmark set, not kept from the last tap.
        swipeTo(3);
        assertEquals(R.drawable.ic_bookmark_type, bookmarkIcon());
        swipeTo(2);
        assertEquals(R.drawable.ic_bookmark_type_s, bookmarkIcon());

        tapToolbar(R.id.action_bookmark);
        assertFalse(feed.bookmarks.getBookmarks().contains(42));
        assertEquals(R.drawable.ic_bookmark_type, bookmarkIcon());
    }

    @Test
    public void reachingTheEndLoadsNextPagesUpToTheLastAndRefreshStartsAgain() {
        InterstitialAd earlierAd = new InterstitialAd() {
            @Override
            public void show(Activity activity) {
            }
        };
        // A no-op ad is installed so the field can be watched: it is still set on page 3 and
        // cleared once page 4 shows.
        feed.interstitialAd = earlierAd;
        swipeTo(3);
        assertSame(earlierAd, feed.interstitialAd);
        swipeTo(4);
        assertNull(feed.interstitialAd);

        AppTestSupport.waitUntil(() -> {
            // Each poll jumps to three from the end, where the next page is requested; the end
            // moves after each load, so the jump repeats until all 24 posts are in.
            feed.mViewPager.setCurrentItem(feed.posts.size() - 3, false);
            return feed.posts.size() == 24;
        });
        swipeTo(23);
        assertEquals(newestFirst(24), ids());
        // Category 7 has twelve posts at five per page, so its pages hold 5, 5 and 2 and the count
        // stops at three.
        assertEquals(Integer.valueOf(3), feed.loadedPages.get(7));
        assertEquals("World: New plans announced (no. 1)", shown(R.id.tvTitle));

        feed.onRefresh();
        // Refresh empties the list at once, then reloads from the first page.
        assertTrue(feed.posts.isEmpty());
        AppTestSupport.waitUntil(() -> feed.posts.size() >= 10);
        assertEquals(newestFirst(10), ids().subList(0, 10));
    }

    @Test
    public void aSavedCategoryWhosePostsFailLeavesTheOthersPaging() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_category_ids_en", "[7,99]").commit();
        // Refresh rereads the saved ids, now 7 and 99.
        feed.onRefresh();
        // Category 99 adds nothing, so only category 7's first five posts arrive, and one more
        // page doubles that to ten.
        AppTestSupport.waitUntil(() -> feed.posts.size() == 5);
        AppTestSupport.waitUntil(() -> {
            feed.mViewPager.setCurrentItem(feed.posts.size() - 3, false);
            return feed.posts.size() == 10;
        });
        assertEquals(Integer.valueOf(2), feed.loadedPages.get(7));
    }
}
