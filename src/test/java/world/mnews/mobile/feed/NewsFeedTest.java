/*
 * Tests the News feed tab of the main activity: its category tabs, each tab's post list with
 * paging and refresh, hiding a post, and the card or two-column layouts. openFeed saves the
 * category ids, launches, selects the feed tab and waits until the current tab's fragment holds
 * posts. currentTab looks for that fragment among the feed's child fragments by the category id at
 * the pager's current page. It returns null until the pager has created it.
 */
package world.mnews.mobile.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.wtoday.news.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.util.EventSubjects;
import world.mnews.mobile.AppTestSupport;
import world.mnews.mobile.MainActivity;
import world.mnews.mobile.detail.DetailActivity;
import world.mnews.mobile.feed.category.CategoryFragment;
import world.mnews.mobile.network.post.Post;

@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {
    /**
     * Set by openFeed, which each test must call before using these fields or the helpers.
     */
    private MainActivity activity;
    private NewsFeedFragment feed;

    @Before
    public void setUp() {
        AppTestSupport.server();
    }

    /** Starts the app from the launcher with the given saved ids and opens the News feed tab. */
    private void openFeed(String savedIds) {
        // The saved id list decides which tabs the feed shows and in what order.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_chips", true).putString("pref_category_ids_en", savedIds).commit();
        activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.navigationView))
                .setSelectedItemId(R.id.navigation_news_feed);
        // Read right after the selection, before any wait, so the navigator must already hold the
        // feed fragment here.
        feed = (NewsFeedFragment) activity.fragmentNavigator.getCurrentFragment();
        AppTestSupport.waitUntil(this::tabLoaded);
    }

    private boolean tabLoaded() {
        // The checks run in this order because posts can still be null before the first page
        // arrives.
        return !feed.categories.isEmpty() && currentTab() != null && currentTab().posts != null
                && !currentTab().posts.isEmpty();
    }

    private List<String> tabTitles() {
        List<String> titles = new ArrayList<>();
        TabLayout tabs = feed.mCategoriesTabLayout;
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return titles;
    }

    private CategoryFragment currentTab() {
        // Takes the category at the pager's current page; the categories list must be non-empty
        // when this runs.
        int id = feed.categories.get(feed.vpCategories.getCurrentItem()).getId();
        for (androidx.fragment.app.Fragment f : feed.getChildFragmentManager().getFragments()) {
            if (f instanceof CategoryFragment && ((CategoryFragment) f).category.getId() == id) {
                return (CategoryFragment) f;
            }
        }
        return null;
    }

    private static List<Integer> ids(List<Post> posts) {
        List<Integer> ids = new ArrayList<>();
        for (Post post : posts) {
            // Null posts map to null ids instead of throwing.
            ids.add(post == null ? null : post.getId());
        }
        return ids;
    }

    private static String title(View row) {
        return String.valueOf(((TextView) row.findViewById(R.id.tvTitle)).getText());
    }

    @Test
    public void newsFeedTabFromAppStartListsPostsOpensOneAndHidesOne() {
        openFeed("[7,3]");
        // The saved order [7,3] gives Economy, then World.
        assertEquals(Arrays.asList("Economy", "World"), tabTitles());
        RecyclerView list = currentTab().rvCategory;
        // Titles combine the category name and the post number. Economy's posts run 46, 42 and on
        // down in steps of four.
        assertEquals("Economy: First results (no. 46)", title(list.getChildAt(0)));
        assertEquals("Economy: Questions remain (no. 42)", title(list.getChildAt(1)));

        // Clicking row 1 opens the detail screen with all loaded posts, with item_id set to the
        // clicked row.
        list.getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        ArrayList<Integer> loaded = detail.getIntegerArrayListExtra("post_id_list");
        assertEquals(Arrays.asList(46, 42, 38, 34, 30), loaded.subList(0, 5));
        assertEquals(1, detail.getIntExtra("item_id", -1));
        assertEquals("https://cms.portal.example/en/economy-questions-remain-no-42/",
                detail.getStringArrayListExtra("url_list").get(1));

        // A long click opens a sheet whose Hide action removes the post. The rows below move up,
        // so row 1 becomes no. 38.
        list.getChildAt(1).performLongClick();
        ViewGroup sheet = (ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content);
        ArrayList<View> hide = new ArrayList<>();
        sheet.findViewsWithText(hide, "Hide", View.FIND_VIEWS_WITH_TEXT);
        hide.get(0).performClick();
        AppTestSupport.waitUntil(() -> title(list.getChildAt(1)).contains("(no. 38)"));
        assertEquals(Arrays.asList(46, 38, 34), ids(currentTab().posts).subList(0, 3));
    }

    @Test
    public void tabsShowEveryCategoryWhenNoneSavedAndFollowSavedTopics() {
        // An empty saved list shows every category in server order.
        openFeed("[]");
        assertEquals(Arrays.asList("World", "Economy", "Science", "Sports"), tabTitles());

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_category_ids_en", "[15,3]").commit();
        // Changing the saved ids alone is not enough: the reload search event makes the feed
        // rebuild its tabs as Sports, then World, and Sports' newest post is 48.
        EventSubjects.getInstance().emitSearch("reload");
        AppTestSupport.waitUntil(() -> tabTitles().equals(Arrays.asList("Sports", "World")));
        AppTestSupport.waitUntil(this::tabLoaded);
        assertEquals(Integer.valueOf(48), currentTab().posts.get(0).getId());
    }

    @Test
    public void scrollingLoadsEachPageOnceUpToTheLastAndRefreshStartsAgain() {
        openFeed("[3]");
        CategoryFragment tab = currentTab();
        RecyclerView list = tab.rvCategory;
        // Keeps scrolling until page 3 has loaded and no load is pending. The 20 further scrolls
        // then show that no fourth page is fetched.
        AppTestSupport.waitUntil(() -> {
            list.scrollBy(0, 200);
            return tab.currentPage == 3 && !tab.adapter.getLoading();
        });
        for (int i = 0; i < 20; i++) {
            list.scrollBy(0, 200);
            AppTestSupport.waitUntil(() -> true);
        }
        assertEquals(3, tab.currentPage);
        // World's posts run from 45 down to 1 in steps of four, twelve posts over three pages.
        List<Integer> all = Arrays.asList(45, 41, 37, 33, 29, 25, 21, 17, 13, 9, 5, 1);
        assertEquals(all, ids(tab.posts));
        View last = list.getChildAt(list.getChildCount() - 1);
        // The last row is adapter position 11, the twelfth post.
        assertEquals(11, list.getChildAdapterPosition(last));
        assertEquals("World: New plans announced (no. 1)", title(last));

        // Refresh clears the posts and resets to page 1 before reloading. The first null entry, if
        // any, is removed before the list is compared with a prefix of the full list.
        tab.onRefresh();
        assertTrue(tab.posts.isEmpty());
        assertEquals(1, tab.currentPage);
        AppTestSupport.waitUntil(() -> !tab.posts.isEmpty() && !tab.adapter.getLoading());
        List<Integer> again = ids(tab.posts);
        again.remove(null);
        assertEquals(all.subList(0, again.size()), again);
    }

    @Test
    public void toolbarToggleSwitchesBetweenCardsAndTwoColumnList() {
        openFeed("[7]");
        RecyclerView list = currentTab().rvCategory;
        // The starting layout is the two-column list grid.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertNotNull(list.getChildAt(0).findViewById(R.id.contentPostAsList));

        // The toolbar action switches to cards in a non-grid layout with the card icon. A second
        // tap restores the two-column list with the list icon.
        activity.toolbar.getMenu().performIdentifierAction(R.id.action_show_content, 0);
        AppTestSupport.waitUntil(() -> list.getChildCount() > 0
                && list.getChildAt(0).findViewById(R.id.contentPostAsCard) != null);
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
        assertNull(list.getChildAt(0).findViewById(R.id.contentPostAsList));
        assertEquals(R.drawable.ic_card, shadowOf(activity.toolbar.getMenu()
                .findItem(R.id.action_show_content).getIcon()).getCreatedFromResId());

        activity.toolbar.getMenu().performIdentifierAction(R.id.action_show_content, 0);
        AppTestSupport.waitUntil(() -> list.getChildCount() > 0
                && list.getChildAt(0).findViewById(R.id.contentPostAsList) != null);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(R.drawable.ic_list, shadowOf(activity.toolbar.getMenu()
                .findItem(R.id.action_show_content).getIcon()).getCreatedFromResId());
    }
}
