/*
 * Exercises TagActivity, which lists one tag's posts page by page, with a null entry standing for
 * the loading footer. Tests reach it either from a tag link inside a DetailActivity article or
 * from a direct intent carrying "slug_name", and open waits until the wanted row has a view
 * holder. ids flattens posts to their ids with 0 for the footer, so an expected list such as 48,
 * 45, 42, 39, 36, 0 means five posts followed by the footer. The tests cover the title, paging and
 * refresh, opening a post, the long-press sheet's copy and hide actions, and the toast for an
 * unknown tag.
 */
package world.mnews.mobile.tag;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wtoday.news.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import world.mnews.mobile.AppTestSupport;
import world.mnews.mobile.detail.DetailActivity;
import world.mnews.mobile.detail.DetailActivityTest;
import world.mnews.mobile.network.post.Post;

@RunWith(RobolectricTestRunner.class)
public class TagActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.server();
    }

    private static TagActivity open(Intent intent, int waitForRow) {
        TagActivity activity = Robolectric.buildActivity(TagActivity.class, intent).setup().get();
        // A negative waitForRow means no row is expected, so the wait returns at once; the
        // unknown-tag test passes -1.
        AppTestSupport.waitUntil(() -> waitForRow < 0 || activity.rvTagPosts.findViewHolderForAdapterPosition(waitForRow) != null);
        return activity;
    }

    private static TagActivity open(String slug, int waitForRow) {
        // The slug is passed under "slug_name", the extra this test gives TagActivity.
        return open(new Intent(RuntimeEnvironment.getApplication(), TagActivity.class).putExtra("slug_name", slug), waitForRow);
    }

    /** Post ids in list order, 0 for the loading footer. */
    private static List<Integer> ids(TagActivity activity) {
        List<Integer> ids = new ArrayList<>();
        // null entries become 0, so the footer appears in the expected lists as a trailing 0.
        activity.posts.forEach(post -> ids.add(post == null ? 0 : post.getId()));
        return ids;
    }

    private static View row(TagActivity activity, int position) {
        return activity.rvTagPosts.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(TagActivity activity, int position) {
        return ((TextView) row(activity, position).findViewById(R.id.tvTitle)).getText().toString();
    }

    private static void tapSheetItem(int title) {
        ArrayList<View> found = new ArrayList<>();
        // The sheet is the latest dialog, and its rows are found by visible text, so the item is
        // looked up through its string resource and the first match is clicked.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found,
                RuntimeEnvironment.getApplication().getString(title), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void tagLinkInArticleOpensTheTagPosts() {
        // Builds a DetailActivity holding one article through DetailActivityTest and takes its
        // first WebView.
        WebView web = DetailActivityTest.webView(DetailActivityTest.open(DetailActivityTest.articles(0, "a")), 0);
        // Handing a tag URL to the WebViewClient plays a tap on the link; the started activity is
        // then taken from the application's queue, not from DetailActivity's.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://cms.portal.example/en/tag/economy/");
        TagActivity activity = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 0);

        assertEquals("Economy", activity.getSupportActionBar().getTitle());
        // The economy tag's first page holds five posts, ids 48 down to 36 in steps of 3, followed
        // by the loading footer.
        assertEquals(Arrays.asList(48, 45, 42, 39, 36, 0), ids(activity));
        assertEquals(activity.posts.get(0).getTitle(), title(activity, 0));
    }

    @Test
    public void scrollingLoadsEveryPageAndRefreshStartsAgain() {
        TagActivity activity = open("economy", 1);
        RecyclerView list = activity.rvTagPosts;
        // Each turn scrolls 100 pixels, which lets the next page load, until position 15 is bound.
        AppTestSupport.waitUntil(() -> {
            list.scrollBy(0, 100);
            return list.findViewHolderForAdapterPosition(15) != null;
        });
        List<Integer> expected = new ArrayList<>();
        // The expected ids run 48, 45 and so on down to 3, which makes sixteen posts, with no
        // trailing 0 because the footer is gone once every page has loaded.
        for (int id = 48; id > 0; id -= 3) {
            expected.add(id);
        }
        assertEquals(expected, ids(activity));
        assertEquals(activity.posts.get(15).getTitle(), title(activity, 15));

        // onRefresh is expected to return to the first page, so the wait watches for page 1 with
        // posts loaded again, and the list then shows the first five posts plus the footer.
        activity.onRefresh();
        AppTestSupport.waitUntil(() -> activity.page == 1 && !activity.posts.isEmpty());
        assertEquals(Arrays.asList(48, 45, 42, 39, 36, 0), ids(activity));
    }

    @Test
    public void tapOpensThePostAndTheSheetCopiesOrHidesIt() {
        TagActivity activity = open("climate", 1);
        Post second = activity.posts.get(1);
        row(activity, 1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the ids of the whole list; for the climate tag they step down
        // by 7 from 42, and only the first five are compared.
        assertEquals(Arrays.asList(42, 35, 28, 21, 14), detail.getIntegerArrayListExtra("post_id_list").subList(0, 5));
        assertEquals(second.getUrl(), detail.getStringArrayListExtra("url_list").get(1));
        // item_id is the tapped position, 1 here.
        assertEquals(1, detail.getIntExtra("item_id", -1));

        // A long press opens the bottom sheet; it is opened again before each action because a tap
        // dismisses it.
        row(activity, 1).performLongClick();
        tapSheetItem(R.string.action_copy_link);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(second.getUrl(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row(activity, 1).performLongClick();
        tapSheetItem(R.string.action_hide_news);
        // Hiding removes that same Post object from posts.
        assertFalse(activity.posts.contains(second));
    }

    @Test
    public void unknownTagShowsTheErrorMessage() {
        // -1 skips the row wait, so the test waits for a toast instead.
        TagActivity activity = open("no-such-tag", -1);
        AppTestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);
        // The unknown slug yields the general unexpected_network_error message and leaves posts
        // empty.
        assertEquals(activity.getString(R.string.unexpected_network_error), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.posts.isEmpty());
    }
}
