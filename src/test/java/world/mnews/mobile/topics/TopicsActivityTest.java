/*
 * Tests TopicsActivity, where saved categories are reordered by drag and removed by swipe, and
 * checks that the saved preferences and the news feed's tabs follow each change. start builds the
 * activity from an intent, waits until the adapter holds items and idles the main looper so the
 * rows get laid out. rows and tabs then read the visible titles as comma-joined strings. Moves and
 * swipes are played through the ItemTouchHelper callback, taken by reflection rather than sent as
 * touch gestures, and the looper is idled after each so that rows and preferences catch up.
 */
package world.mnews.mobile.topics;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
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
import org.robolectric.util.ReflectionHelpers;

import java.util.StringJoiner;

import world.mnews.mobile.AppTestSupport;
import world.mnews.mobile.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class TopicsActivityTest {
    private SharedPreferences prefs;
    /**
     * Set by start; the helpers read it, so start must run before rows, touch or row.
     */
    private TopicsActivity topics;

    @Before
    public void setUp() {
        AppTestSupport.server();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putBoolean("pref_chips", true).commit();
    }

    private void start(Intent intent) {
        topics = Robolectric.buildActivity(TopicsActivity.class, intent).setup().get();
        AppTestSupport.waitUntil(() -> topics.adapter.getItemCount() > 0);
        // Idling after the wait runs the posted layout work, so getChildCount in rows counts every
        // row.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String rows() {
        StringJoiner titles = new StringJoiner(",");
        for (int i = 0; i < topics.rvTopics.getChildCount(); i++) {
            titles.add(((TextView) topics.rvTopics.getChildAt(i).findViewById(R.id.tvTopicTitle)).getText());
        }
        return titles.toString();
    }

    private static String tabs(TabLayout tabs) {
        StringJoiner titles = new StringJoiner(",");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText());
        }
        return titles.toString();
    }

    /** The drag-and-swipe callback TopicsActivity attached to its list through an ItemTouchHelper. */
    private ItemTouchHelper.Callback touch() {
        // Reads the helper's mCallback field, which assumes the ItemTouchHelper is the list's
        // first item decoration.
        return ReflectionHelpers.getField(topics.rvTopics.getItemDecorationAt(0), "mCallback");
    }

    private RecyclerView.ViewHolder row(int position) {
        return topics.rvTopics.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void settingsRowOpensTopicsWhoseMovesAndRemovalsTheFeedFollows() {
        // The saved order is 7 then 3, and the feed shows Economy then World, so in this data 7 is
        // Economy and 3 is World.
        prefs.edit().putString("pref_category_ids_en", "[7,3]").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        BottomNavigationView navigation = main.findViewById(R.id.navigationView);
        navigation.setSelectedItemId(R.id.navigation_news_feed);
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout feedTabs = main.findViewById(R.id.categoriesTabLayout);
        AppTestSupport.waitUntil(() -> tabs(feedTabs).equals("Economy,World"));
        navigation.setSelectedItemId(R.id.navigation_settings);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.prefItemCategories).performClick();
        Intent intent;
        // The settings click may not be the only started activity, so intents are drained until
        // one for TopicsActivity appears.
        do {
            intent = shadowOf(main).getNextStartedActivity();
        } while (!intent.getComponent().getClassName().equals(TopicsActivity.class.getName()));

        start(intent);
        assertEquals("Economy,World", rows());
        // Moving row 0 onto row 1 swaps the two, and the saved ids become "[3,7]".
        touch().onMove(topics.rvTopics, row(0), row(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("World,Economy", rows());
        assertEquals("[3,7]", prefs.getString("pref_category_ids_en", null));
        // The feed tabs in the still-open MainActivity follow the new order without reopening the
        // feed.
        AppTestSupport.waitUntil(() -> tabs(feedTabs).equals("World,Economy"));

        // Swiping the first row, now World, removes id 3, which leaves "[7]" and the categories
        // string "7".
        touch().onSwiped(row(0), ItemTouchHelper.START);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Economy", rows());
        assertEquals("[7]", prefs.getString("pref_category_ids_en", null));
        assertEquals("7", prefs.getString("pref_categories_string_en", null));
        AppTestSupport.waitUntil(() -> tabs(feedTabs).equals("Economy"));
    }

    @Test
    public void withoutSavedTopicsAllAreListedAndRemovingAllSavesAll() {
        // With no saved category ids, an empty intent lists all four categories.
        start(new Intent());
        assertEquals("World,Economy,Science,Sports", rows());
        // Each swipe removes the current first row, so four swipes empty the list.
        for (int i = 0; i < 4; i++) {
            touch().onSwiped(row(0), ItemTouchHelper.END);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, topics.adapter.getItemCount());
        assertEquals("[]", prefs.getString("pref_category_ids_en", null));
        // Removing every topic saves an empty id list, while the categories string becomes "all".
        assertEquals("all", prefs.getString("pref_categories_string_en", null));
    }
}
