/*
 * Tests the article detail screen, a pager with one web page per article. It is opened from the
 * home list, or from intents built the way the lists build them. Each page's web view loads the
 * article url with is_mobile=1 and uses the saved font size as text zoom. The toolbar menu toggles
 * the bookmark, shares the url and opens a font dialog. The helpers open the activity and pump the
 * main looper once, and they reach a page's web view through the activity's fragment list.
 */
package world.mnews.mobile.detail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.warkiz.widget.IndicatorSeekBar;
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

import world.mnews.mobile.AppTestSupport;
import world.mnews.mobile.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    private static final String SITE = "https://cms.portal.example/en/";
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        AppTestSupport.server();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // pref_font 130 is expected back as the web view's text zoom and as the dialog's starting
        // value.
        prefs.edit().putBoolean("pref_chips", true).putInt("pref_font", 130).commit();
    }

    /** An article intent as the lists build it: pages SITE/slug/ with post ids 1, 2, 3. */
    public static Intent articles(int itemId, String... slugs) {
        ArrayList<String> urls = new ArrayList<>();
        for (String slug : slugs) {
            urls.add(SITE + slug + "/");
        }
        // The post ids are 1, 2 and 3 whatever the number of slugs, so four slugs still make three
        // pages, one for each url and id pair.
        return new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("url_list", urls).putExtra("post_id_list", new ArrayList<>(Arrays.asList(1, 2, 3)))
                .putExtra("item_id", itemId).putExtra("position", 1);
    }

    public static DetailActivity open(Intent intent) {
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // An already-true condition pumps the main looper exactly once, so posted work runs before
        // the caller reads views.
        AppTestSupport.waitUntil(() -> true);
        return activity;
    }

    public static WebView webView(DetailActivity activity, int page) {
        // The page index must lie within the activity's fragment list, and the fragment there must
        // be a DetailFragment.
        return ((DetailFragment) activity.fragments.get(page)).mDetailWebView;
    }

    private static Menu menu(DetailActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void homeTapOpensTheArticle() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        RecyclerView home = main.findViewById(R.id.rvHome);
        // The home list fills from the server in the background; its first row is clicked once it
        // is bound.
        AppTestSupport.waitUntil(() -> home.findViewHolderForAdapterPosition(0) != null);
        home.findViewHolderForAdapterPosition(0).itemView.performClick();

        WebView web = webView(open(nextStarted()), 0);
        String url = shadowOf(web).getLastLoadedUrl();
        // The url must be the world article with id 45 plus the mobile query; the pattern skips
        // the middle words of the slug.
        assertTrue(url, url.matches("https://cms\\.portal\\.example/en/world-.*-45/\\?is_mobile=1"));
        assertEquals(130, web.getSettings().getTextZoom());
    }

    @Test
    public void onePagePerPairOpenAtItemIdAndNoneWithoutAllExtras() {
        DetailActivity activity = open(articles(1, "a", "b", "c", "d"));
        // Four urls and three ids give three pages, opened at item_id 1, and each page loads its
        // own slug.
        assertEquals(3, activity.mDetailViewPager.getAdapter().getCount());
        assertEquals(1, activity.mDetailViewPager.getCurrentItem());
        for (int page = 0; page < 3; page++) {
            assertEquals(SITE + "abc".charAt(page) + "/?is_mobile=1", shadowOf(webView(activity, page)).getLastLoadedUrl());
        }

        // Without the position extra, the activity sets no pager adapter.
        Intent partial = articles(0, "a");
        partial.removeExtra("position");
        assertNull(open(partial).mDetailViewPager.getAdapter());
    }

    @Test
    public void bookmarkTogglesTheSavedPostAndItsIconAndShareSendsTheUrl() {
        // The open article is item 1, post id 2, so it starts bookmarked. Toggling removes it and
        // then appends it again, while 9 stays in place.
        prefs.edit().putString("pref_bookmarks_ids_en", "[9,2]").commit();
        DetailActivity activity = open(articles(1, "a", "b"));
        MenuItem bookmark = menu(activity).findItem(R.id.action_bookmark);
        assertEquals(R.drawable.ic_bookmark_type_s, shadowOf(bookmark.getIcon()).getCreatedFromResId());

        menu(activity).performIdentifierAction(R.id.action_bookmark, 0);
        assertEquals("[9]", prefs.getString("pref_bookmarks_ids_en", null));
        assertEquals(R.drawable.ic_bookmark_type, shadowOf(bookmark.getIcon()).getCreatedFromResId());
        menu(activity).performIdentifierAction(R.id.action_bookmark, 0);
        assertEquals("[9,2]", prefs.getString("pref_bookmarks_ids_en", null));
        assertEquals(R.drawable.ic_bookmark_selected, shadowOf(bookmark.getIcon()).getCreatedFromResId());

        menu(activity).performIdentifierAction(R.id.action_share, 0);
        // The chooser wraps the send intent, whose text is the current page's url.
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(SITE + "b/", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void fontSizeDialogSavesTheZoomForAllOpenPages() {
        DetailActivity activity = open(articles(1, "a", "b", "c"));
        menu(activity).performIdentifierAction(R.id.action_font_size, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        IndicatorSeekBar seekBar = dialog.findViewById(R.id.seekBarFontSize);
        assertEquals(130, seekBar.getProgress());
        // Applying 170 saves it and sets the zoom on every open page, not only the current one.
        seekBar.setProgress(170);
        dialog.findViewById(R.id.apply_btn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(170, prefs.getInt("pref_font", 0));
        for (int page = 0; page < 3; page++) {
            assertEquals(170, webView(activity, page).getSettings().getTextZoom());
        }
    }

    @Test
    public void portalLinksLoadInPlaceOthersGoOut() { // tag links: TagActivityTest
        WebView web = webView(open(articles(0, "a")), 0);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A portal link is consumed and loaded in the same web view, and no activity starts.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://www.cms.portal.example/en/other/"));
        assertEquals("https://www.cms.portal.example/en/other/", shadowOf(web).getLastLoadedUrl());
        assertNull(nextStarted());

        // A link to another host is consumed too, but opens outside the app as a VIEW intent.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://elsewhere.example/tag/x/"));
        Intent out = nextStarted();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://elsewhere.example/tag/x/", out.getDataString());
    }
}
