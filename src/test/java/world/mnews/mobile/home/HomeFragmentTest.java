/*
 * Starts MainActivity from the launcher, whose first fragment is the home screen, and checks how
 * the home list is built from the index answer and what its rows do. setUp prepares the test
 * backend and saves English with chips on. apiUrl is kept so tearDown can restore it after a test
 * points the app at its own one-answer HttpServer through serve. Rows are reached by scrolling the
 * RecyclerView until a holder is bound, and long presses open an action sheet that is read and
 * tapped through the latest dialog. Error cases use a closed port and a 500 answer.
 */
package world.mnews.mobile.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.wtoday.news.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import world.mnews.mobile.AppTestSupport;
import world.mnews.mobile.MainActivity;
import world.mnews.mobile.detail.DetailActivity;

/** Home news, started as the app starts: MainActivity from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Prefix of every post link the tests expect; a post's slug is appended to it.
     */
    private static final String SITE = "https://cms.portal.example/en/";

    /**
     * The API address in force before a test changes it, read from the system property so tearDown
     * can put it back.
     */
    private String apiUrl;
    /**
     * Null unless a test called serve; stopped in tearDown.
     */
    private HttpServer fakeServer;
    private MainActivity activity;

    @Before
    public void setUp() {
        AppTestSupport.server();
        apiUrl = System.getProperty("news.api.url");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_chips", true).putString("pref_language", "en").commit();
    }

    @After
    public void tearDown() {
        // Restores the address so a fake server or closed port from one test does not leak into
        // the next.
        System.setProperty("news.api.url", apiUrl);
        if (fakeServer != null) {
            // A delay of zero stops the server without waiting for exchanges still in progress.
            fakeServer.stop(0);
        }
    }

    @Test
    public void launcherStartShowsFeaturedPostAndTapOpensIt() {
        HomeFragment home = startHome();
        // Position 0 is the featured post, shown with its category, title and date.
        View featured = row(home.rvHome, 0);
        assertEquals("World", text(featured, R.id.tvCategory));
        assertEquals("World: First results (no. 45)", text(featured, R.id.tvTitle));
        assertEquals("20 May 2024, 13:39", text(featured, R.id.tvDate));

        // Clicks go to the row's content view, the same view the long-press helper uses.
        featured.findViewById(R.id.content).performClick();
        assertOpens(SITE + "world-first-results-no-45/", 45);
    }

    @Test
    public void sectionsComeInOrderWithTheirViewTypes() {
        HomeFragment home = startHome();
        // Read with the rows checked below: 102 is the featured post, 101 the four header strings,
        // 107 single post rows, 103 the daily number, 108 a row with no children, and 104 the
        // nested grid.
        assertEquals(Arrays.asList(102, 101, 107, 107, 107, 101, 103, 108, 101, 104, 101,
                107, 107, 107, 107, 107, 107, 107, 107), viewTypes(home));
        assertEquals(Arrays.asList("Hot news", "Number of the day", "Latest news", "News timeline"),
                Arrays.asList(home.items.get(1), home.items.get(5), home.items.get(8), home.items.get(10)));

        View hot = row(home.rvHome, 2);
        assertEquals("Economy", text(hot, R.id.tvCategory));
        assertEquals("Economy: First results (no. 46)", text(hot, R.id.tvTitle));
        assertEquals("20 May 2024, 15:16", text(hot, R.id.tvDate));
        View daily = row(home.rvHome, 6);
        assertEquals("12", text(daily, R.id.tvDailyNumber));
        assertEquals("20 May 2024, 18:30", text(daily, R.id.tvDailyNumberDate));
        assertEquals("articles published today", text(daily, R.id.tvDailyNumberDescription));
        // Row 7 is bound but stays empty, with no child views.
        assertEquals(0, ((ViewGroup) row(home.rvHome, 7)).getChildCount());
        RecyclerView grid = (RecyclerView) row(home.rvHome, 9);
        // The grid is its own RecyclerView inside row 9, with its own adapter of six posts.
        assertEquals(6, grid.getAdapter().getItemCount());
        assertEquals("Sports: First results (no. 48)", text(row(grid, 0), R.id.tvTitle));
        View timeline = row(home.rvHome, 11);
        assertEquals("Economy: Questions remain (no. 42)", text(timeline, R.id.tvTitle));
        assertEquals("20 May 2024, 08:48", text(timeline, R.id.tvDate));
    }

    @Test
    public void noDailyNumberLeavesOutItsSection() throws Exception {
        JsonObject index;
        // Fetches the normal index answer from the test API, so the served copy differs in one
        // field only.
        try (InputStreamReader in = new InputStreamReader(new URL(apiUrl
                + "api/get_mobile_index_page?lang=en").openStream(), StandardCharsets.UTF_8)) {
            index = new JsonParser().parse(in).getAsJsonObject();
        }
        // Without this field, the header at 5 and the number at 6 drop out: 19 items less 2 gives
        // 17, and the rows after them move up by two.
        index.remove("dailyNumber");
        // Must run before startHome so the app reads the changed answer.
        serve(200, index.toString());

        HomeFragment home = startHome();
        assertEquals(Arrays.asList(102, 101, 107, 107, 107, 108, 101, 104, 101), viewTypes(home).subList(0, 9));
        assertEquals(17, home.items.size());
    }

    @Test
    public void actionsSheetViewsSharesCopiesAndHidesThePressedRowAndRefreshReloads() {
        HomeFragment home = startHome();
        String url = SITE + "economy-first-results-no-46/";

        // Row 2 is the first hot-news post, id 46.
        longPress(row(home.rvHome, 2));
        // The sheet's texts are collected in view order, so this also checks the order of the four
        // actions.
        assertEquals(Arrays.asList("Open", "Share", "Copy link", "Hide"), sheetItems());
        tap("Open");
        assertOpens(url, 46);

        longPress(row(home.rvHome, 2));
        tap("Share");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a send intent whose text is the bare post link.
        assertEquals(url, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        longPress(row(home.rvHome, 2));
        tap("Copy link");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Link copied", ShadowToast.getTextOfLatestToast());

        longPress(row(home.rvHome, 2));
        tap("Hide");
        // Hiding removes only the pressed row, so the count goes from 19 to 18 and id 47 moves up
        // into position 2.
        assertEquals(18, home.adapter.getItemCount());
        assertEquals("Science: First results (no. 47)", text(row(home.rvHome, 2), R.id.tvTitle));

        // Refresh fetches the index again, so the hidden post comes back; the wait also needs the
        // spinner stopped, so the check runs on the finished reload.
        home.onRefresh();
        AppTestSupport.waitUntil(() -> home.items.size() == 19 && !home.mSwipeRefreshLayout.isRefreshing());
        assertEquals("Economy: First results (no. 46)", text(row(home.rvHome, 2), R.id.tvTitle));
    }

    @Test
    public void lastNewsGridActsOnThePressedGridItem() {
        HomeFragment home = startHome();
        RecyclerView grid = (RecyclerView) row(home.rvHome, 9);

        // Grid position 1 is id 47, so the sheet must act on the pressed grid item, not on the row
        // that holds the grid.
        longPress(row(grid, 1));
        tap("Open");
        assertOpens(SITE + "science-first-results-no-47/", 47);

        longPress(row(grid, 1));
        tap("Hide");
        // Hiding a grid item leaves the home list at 19 rows; only the grid shrinks from six to
        // five, and id 46 moves into position 1.
        assertEquals(19, home.items.size());
        RecyclerView shownGrid = (RecyclerView) row(home.rvHome, 9);
        assertEquals(5, shownGrid.getAdapter().getItemCount());
        assertEquals("Economy: First results (no. 46)", text(row(shownGrid, 1), R.id.tvTitle));
    }

    @Test
    public void failuresShowConnectionOrUnexpectedErrorMessage() throws Exception {
        int closedPort;
        // Opening and closing a socket on port 0 gives a local port with nothing listening, so the
        // app's request is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("news.api.url", "http://127.0.0.1:" + closedPort + "/");
        launch();
        AppTestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No connection. Check your network and try again.", ShadowToast.getTextOfLatestToast());

        // Clears the first toast so the next wait only sees the one caused by the 500 answer.
        ShadowToast.reset();
        serve(500, "{\"status\":\"error\"}");
        HomeFragment home = launch();
        AppTestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Something went wrong. Please try again later.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, home.items.size());
    }

    private HomeFragment startHome() {
        HomeFragment home = launch();
        // launch returns before the index arrives; waiting for the first item lets the tests read
        // rows.
        AppTestSupport.waitUntil(() -> !home.items.isEmpty());
        return home;
    }

    private HomeFragment launch() {
        activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // A launcher start opens the home fragment first, so the cast holds right after setup.
        return (HomeFragment) activity.fragmentNavigator.getCurrentFragment();
    }

    /** Points the app at a one-answer server for the home index. */
    private void serve(int status, String body) throws Exception {
        // Port 0 lets the system pick a free port; the real one is read back for the property
        // below.
        fakeServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The context "/" answers every path with the same status and body, whatever the app
        // requests.
        fakeServer.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            // The length given is the UTF-8 byte count, which the header needs, not the string's
            // character count.
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        fakeServer.start();
        System.setProperty("news.api.url", "http://127.0.0.1:" + fakeServer.getAddress().getPort() + "/");
    }

    private static List<Integer> viewTypes(HomeFragment home) {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < home.adapter.getItemCount(); i++) {
            types.add(home.adapter.getItemViewType(i));
        }
        return types;
    }

    /** The laid-out row at an adapter position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // RecyclerView binds holders only for rows in view, so the row is scrolled in and then
        // waited for.
        list.scrollToPosition(position);
        AppTestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void longPress(View row) {
        row.findViewById(R.id.content).performLongClick();
        // Idling the main looper runs the posted work that shows the sheet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> sheetItems() {
        List<String> titles = new ArrayList<>();
        collectTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), titles);
        return titles;
    }

    /**
     * Walks the view tree depth first, taking the text of each TextView and descending into every
     * other ViewGroup.
     */
    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void tap(String title) {
        View decor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        // Collects the views whose text matches the title; the first one found is clicked.
        decor.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // Lets the click's posted work run, such as starting an activity or hiding a row.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertOpens(String url, int id) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Collections.singletonList(url), intent.getStringArrayListExtra("url_list"));
        assertEquals(Collections.singletonList(id), intent.getIntegerArrayListExtra("post_id_list"));
        // A default of -1 makes a missing extra fail rather than read as zero.
        assertEquals(0, intent.getIntExtra("item_id", -1));
        assertEquals(0, intent.getIntExtra("position", -1));
    }
}
