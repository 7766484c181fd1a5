/*
 * Tests the chips screen, where the reader picks news categories. Its chips are built from
 * categories loaded from the test server, and a search query filters them. Taps toggle category
 * ids, and Continue or stopping the screen saves the choice into the en preference keys. The
 * helpers wait until the categories have arrived before reading chips, list each chip's text with
 * a plus for checked ones, and click a chip by its view id, which is the category id.
 */
package world.mnews.mobile.chips;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import com.google.android.material.chip.Chip;
import com.wtoday.news.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.util.EventSubjects;
import world.mnews.mobile.AppTestSupport;
import world.mnews.mobile.MainActivity;
import world.mnews.mobile.MainActivityTest;
import world.mnews.mobile.feed.NewsFeedFragment;

import static world.mnews.mobile.MainActivityTest.prefs;

@RunWith(RobolectricTestRunner.class)
public class ChipsActivityTest {

    /**
     * Categories arrive in the background, so the chip group is read only after the field is set.
     */
    static ChipsActivity loaded(ChipsActivity c) {
        AppTestSupport.waitUntil(() -> c.categories != null);
        return c;
    }

    static List<String> shown(ChipsActivity c) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < c.mChipGroup.getChildCount(); i++) {
            Chip chip = (Chip) c.mChipGroup.getChildAt(i);
            // A trailing + marks a checked chip, so one list compares both the titles and the
            // checked state.
            titles.add(chip.getText() + (chip.isChecked() ? "+" : ""));
        }
        return titles;
    }

    /**
     * Chip view ids equal the category ids, so a chip is found and clicked by its id.
     */
    static void tapChip(ChipsActivity c, int categoryId) {
        ((View) c.mChipGroup.findViewById(categoryId)).performClick();
    }

    @Before
    public void setUp() {
        AppTestSupport.server();
        prefs().edit().putString("pref_language", "en").putBoolean("pref_chips", true).commit();
    }

    @Test
    public void firstRunChipsSearchAndContinueSaveTheTopicsAndTheFeedReloadsItsTabs() {
        // With pref_chips false, the launch starts this screen. The saved id 7 gives the feed a
        // single tab.
        prefs().edit().putBoolean("pref_chips", false).putString("pref_category_ids_en", "[7]").commit();
        MainActivity main = MainActivityTest.launch();
        Intent intent = MainActivityTest.started(main, ChipsActivity.class);
        NewsFeedFragment feed = (NewsFeedFragment) MainActivityTest.tap(main, R.id.navigation_news_feed);
        AppTestSupport.waitUntil(() -> feed.categories.size() == 1);

        ChipsActivity c = loaded(Robolectric.buildActivity(ChipsActivity.class, intent).setup().get());
        // Chips follow the server's category order; the saved id 7, Economy, is checked.
        assertEquals(Arrays.asList("World", "Economy+", "Science", "Sports"), shown(c));
        // The search ignores case, so CIEN finds Science; an empty query brings all four back.
        c.mSearchView.setQuery("CIEN", false);
        assertEquals(Arrays.asList("Science"), shown(c));
        c.mSearchView.setQuery("", false);
        assertEquals(4, shown(c).size());

        // Taps append ids after the saved one in tap order, giving [7,12,3] and the string form
        // 7,12,3.
        tapChip(c, 12);
        tapChip(c, 3);
        c.mContinueBtn.performClick();
        assertTrue(c.isFinishing());
        assertEquals("[7,12,3]", prefs().getString("pref_category_ids_en", null));
        assertEquals("7,12,3", prefs().getString("pref_categories_string_en", null));
        assertTrue(prefs().getBoolean("pref_chips", false));
        // The feed rebuilds its tabs in the saved order, so Economy (7) comes first and World (3)
        // third.
        AppTestSupport.waitUntil(() -> feed.categories.size() == 3);
        assertEquals("Economy", feed.mCategoriesTabLayout.getTabAt(0).getText().toString());
        assertEquals("World", feed.mCategoriesTabLayout.getTabAt(2).getText().toString());
    }

    @Test
    public void aTappedChipTogglesItsIdByValue() {
        prefs().edit().putString("pref_category_ids_en", "[3,7,12]").commit();
        ChipsActivity c = loaded(Robolectric.buildActivity(ChipsActivity.class).setup().get());
        // The tap removes 12 by value, not at index 12. A second tap appends it again at the end.
        tapChip(c, 12);
        assertEquals(Arrays.asList(3, 7), c.selectedIds);
        assertEquals(Arrays.asList("World+", "Economy+", "Science", "Sports"), shown(c));
        tapChip(c, 12);
        assertEquals(Arrays.asList(3, 7, 12), c.selectedIds);
    }

    @Test
    public void anEmptySelectionContinuesAsAllAndIsSavedAsEveryCategoryOnStop() {
        List<String> emitted = new ArrayList<>();
        EventSubjects.getInstance().searchObservable().subscribe(emitted::add);
        ActivityController<ChipsActivity> controller = Robolectric.buildActivity(ChipsActivity.class).setup();
        loaded(controller.get()).mContinueBtn.performClick();
        assertEquals("all", prefs().getString("pref_categories_string_en", null));
        controller.pause().stop();
        assertEquals(Arrays.asList("all", "3,7,12,15"), emitted);
        assertEquals("[3,7,12,15]", prefs().getString("pref_category_ids_en", null));
    }

    @Test
    public void aChipCheckedAfterAnEmptySelectionWasSavedAsAllIsTheOnlyOneSaved() {
        ActivityController<ChipsActivity> controller = Robolectric.buildActivity(ChipsActivity.class).setup();
        loaded(controller.get());
        controller.pause().stop();
        assertEquals("[3,7,12,15]", prefs().getString("pref_category_ids_en", null));
        controller.restart().resume();
        tapChip(controller.get(), 12);
        controller.pause().stop();
        assertEquals("[12]", prefs().getString("pref_category_ids_en", null));
    }
}
