/*
 * Checks the category picker. CategoriesActivity loads four categories from the test backend and
 * shows them as checkable rows, and its menu selects all, clears all or saves. Saving writes both
 * an id list and a display string to preferences for the current language. The first test keeps a
 * MainActivity open as well, to see its feed tabs follow the save.
 */
package world.mnews.mobile.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.wtoday.news.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.StringJoiner;

import world.mnews.mobile.AppTestSupport;
import world.mnews.mobile.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class CategoriesActivityTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        AppTestSupport.server();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putBoolean("pref_chips", true).commit();
    }

    /**
     * Waits for all four categories, then idles the looper so their rows are laid out before rows
     * reads them.
     */
    private static CategoriesActivity start() {
        CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        AppTestSupport.waitUntil(() -> categories.adapter.getItemCount() == 4);
        shadowOf(Looper.getMainLooper()).idle();
        return categories;
    }

    /** The rows as "title+" (checked) or "title-". */
    private static String rows(CategoriesActivity categories) {
        StringJoiner rows = new StringJoiner(",");
        // Reads only the laid-out children of the list; the assertions expect all four rows to be
        // among them.
        for (int i = 0; i < categories.rvCategories.getChildCount(); i++) {
            View row = categories.rvCategories.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tvCategoryName)).getText()
                    + (((CheckBox) row.findViewById(R.id.cbxCategory)).isChecked() ? "+" : "-"));
        }
        return rows.toString();
    }

    private static void menu(CategoriesActivity categories, int id) {
        shadowOf(categories).clickMenuItem(id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void checkedCategoriesAreSavedAndTheFeedReloads() {
        prefs.edit().putString("pref_category_ids_en", "[7,3]").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigationView)).setSelectedItemId(R.id.navigation_news_feed);
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout feedTabs = main.findViewById(R.id.categoriesTabLayout);
        // Two saved ids give two feed tabs; this must settle before the picker opens, so the later
        // change to three can be seen.
        AppTestSupport.waitUntil(() -> feedTabs.getTabCount() == 2);

        CategoriesActivity categories = start();
        assertEquals("World+,Economy+,Science-,Sports-", rows(categories));
        // Child 2 is Science; a click anywhere on the row toggles its checkbox.
        categories.rvCategories.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("World+,Economy+,Science+,Sports-", rows(categories));

        menu(categories, R.id.action_save);
        // Science has id 12, so it is added at the end: [7,3,12] as a list and 7,3,12 as the plain
        // string.
        assertEquals("[7,3,12]", prefs.getString("pref_category_ids_en", null));
        assertEquals("7,3,12", prefs.getString("pref_categories_string_en", null));
        assertTrue(categories.isFinishing());
        // Saving also makes the open feed reload, and its third tab is Science.
        AppTestSupport.waitUntil(() -> feedTabs.getTabCount() == 3);
        assertEquals("Science", feedTabs.getTabAt(2).getText().toString());
    }

    @Test
    public void allAreCheckedWhenNoneSavedAndTheMenuSelectsOrClearsAll() {
        CategoriesActivity categories = start();
        // With no saved list, every category starts checked.
        assertEquals("World+,Economy+,Science+,Sports+", rows(categories));

        menu(categories, R.id.action_unselected_all);
        assertEquals("World-,Economy-,Science-,Sports-", rows(categories));
        menu(categories, R.id.action_select_all);
        assertEquals("World+,Economy+,Science+,Sports+", rows(categories));

        menu(categories, R.id.action_unselected_all);
        menu(categories, R.id.action_save);
        // An empty selection is saved as an empty list, and its display string is "all".
        assertEquals("[]", prefs.getString("pref_category_ids_en", null));
        assertEquals("all", prefs.getString("pref_categories_string_en", null));
    }
}
