/*
 * Drives BookmarksActivity under Robolectric with two bookmarked post ids, 5 and 6, saved in the
 * default shared preferences before each test. Each test builds the activity and uses loaded to
 * wait until the list shows the expected number of rows. It then finds rows by post id through
 * row, because the two posts can arrive in either order. The tests check that the settings row
 * opens the list, that a row opens DetailActivity with the whole list's extras, that the row menu
 * shares or removes a bookmark, and that an emptied bookmark list shows a toast after a pause and
 * resume.
 */
package world.mnews.mobile.settings.bookmarks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.wtoday.news.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import world.mnews.mobile.AppTestSupport;
import world.mnews.mobile.MainActivity;
import world.mnews.mobile.detail.DetailActivity;

@RunWith(RobolectricTestRunner.class)
public class BookmarksActivityTest {
    /**
     * Default shared preferences of the test application: setUp writes the bookmark ids here, and
     * the tests read back what the activity saved.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        AppTestSupport.server();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // commit writes synchronously, so the values are stored before any activity reads them;
        // the removal test later expects "[5,6]" to become "[5]".
        prefs.edit().putBoolean("pref_chips", true).putString("pref_bookmarks_ids_en", "[5,6]").commit();
    }

    /**
     * setup runs create, start and resume, and the wait on getChildCount makes sure the answers
     * have been bound into rows before any assertion.
     */
    private static BookmarksActivity loaded(ActivityController<BookmarksActivity> controller, int rows) {
        BookmarksActivity activity = controller.setup().get();
        AppTestSupport.waitUntil(() -> activity.rvBookmarks.getChildCount() == rows);
        return activity;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row of a post, in a list of two (the answers arrive in either order). */
    private static View row(BookmarksActivity activity, int postId) {
        // Any id that is not at position 0 maps to position 1, so this holds only for a list of
        // exactly two and gives position 1 even for an id that is absent.
        int position = activity.posts.get(0).getId() == postId ? 0 : 1;
        return activity.rvBookmarks.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tapRowMenu(View row, int itemId) {
        AppTestSupport.waitUntil(() -> true); // ButterKnife takes one click per main-looper turn
        row.findViewById(R.id.imgbMore).performClick();
        // The row menu opens as a popup window whose content is a ListView of MenuItems; the loop
        // clicks every entry with a matching id, not only the first.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) {
                list.performItemClick(null, i, 0);
            }
        }
    }

    @Test
    public void settingsRowOpensTheBookmarkedPosts() {
        // Launched as from the home screen; the bottom navigation then switches to the settings
        // tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigationView)).setSelectedItemId(R.id.navigation_settings);
        // The settings screen is built after the tab change, so the bookmarks row may not exist
        // yet.
        AppTestSupport.waitUntil(() -> main.findViewById(R.id.prefItemBookmarks) != null);
        main.findViewById(R.id.prefItemBookmarks).performClick();

        // The intent the settings row started is reused to build BookmarksActivity, so whatever
        // extras that row passes are covered.
        Intent intent = shadowOf(main).getNextStartedActivity();
        BookmarksActivity activity = loaded(Robolectric.buildActivity(BookmarksActivity.class, intent), 2);

        // Titles carry the category and the post number, for example "World: ... (no. 5)"; matches
        // must cover the whole string.
        assertTrue(text(row(activity, 5), R.id.tvTitle).matches("World: .* \\(no\\. 5\\)"));
        assertEquals("World", text(row(activity, 5), R.id.tvCategory));
        assertTrue(text(row(activity, 6), R.id.tvTitle).matches("Economy: .* \\(no\\. 6\\)"));
    }

    @Test
    public void rowOpensTheArticleAndItsMenuSharesOrRemoves() {
        BookmarksActivity activity = loaded(Robolectric.buildActivity(BookmarksActivity.class), 2);
        // index is post 6's position in posts; the detail extras are lists in the same order, so
        // url_list and post_id_list are checked at that index, and item_id must equal it.
        int index = activity.posts.get(0).getId() == 6 ? 0 : 1;
        String url = activity.posts.get(index).getUrl();

        row(activity, 6).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(url, detail.getStringArrayListExtra("url_list").get(index));
        assertEquals(6, (int) detail.getIntegerArrayListExtra("post_id_list").get(index));
        assertEquals(index, detail.getIntExtra("item_id", -1));
        // The position extra is expected to be 3, whichever order the posts arrived in.
        assertEquals(3, detail.getIntExtra("position", -1));

        tapRowMenu(row(activity, 6), R.id.action_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Sharing starts a chooser intent; the wrapped EXTRA_INTENT carries the post URL as
        // EXTRA_TEXT.
        assertEquals(url, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        tapRowMenu(row(activity, 6), R.id.action_remove_bookmark);
        // Removing post 6 rewrites the saved list to "[5]" and drops the post from posts, leaving
        // only post 5.
        assertEquals("[5]", prefs.getString("pref_bookmarks_ids_en", null));
        assertEquals(1, activity.posts.size());
        assertEquals(5, (int) activity.posts.get(0).getId());
    }

    @Test
    public void withNoBookmarksLeftTheListEmptiesAndSaysSo() {
        // The test starts with one bookmark, so the later wait for zero rows checks a real change.
        prefs.edit().putString("pref_bookmarks_ids_en", "[5]").commit();
        ActivityController<BookmarksActivity> controller = Robolectric.buildActivity(BookmarksActivity.class);
        BookmarksActivity activity = loaded(controller, 1);

        prefs.edit().putString("pref_bookmarks_ids_en", "[]").commit();
        // The test relies on the activity rereading the saved ids on resume; without the pause and
        // resume the cleared preference would go unseen.
        controller.pause().resume();
        AppTestSupport.waitUntil(() -> activity.rvBookmarks.getChildCount() == 0);

        // An empty bookmark list shows the text_empty_bookmarks toast instead of rows.
        assertEquals(activity.getString(R.string.text_empty_bookmarks), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.posts.isEmpty());
    }
}
