/*
 * Loads VideoFragment inside a launched MainActivity and checks its video posts across paging,
 * opening a post, hiding one and refreshing. The fragment is placed into R.id.mainWrapper through
 * main.fragmentNavigator. The test then scrolls until nine posts have loaded, ids 45 down to 5 in
 * steps of 5. ids prints posts with null for a footer entry, so each expected string also shows
 * whether a footer remains.
 */
package world.mnews.mobile.video;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import com.wtoday.news.R;

import world.mnews.mobile.AppTestSupport;
import world.mnews.mobile.MainActivity;
import world.mnews.mobile.detail.DetailActivity;
import world.mnews.mobile.network.post.Post;

@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {

    @Before
    public void setUp() {
        AppTestSupport.server();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_chips", true).commit();
    }

    /**
     * A null entry is kept as null rather than skipped, so a footer would print as "null".
     */
    private static String ids(List<Post> posts) {
        List<Object> ids = new ArrayList<>();
        for (Post post : posts) {
            ids.add(post == null ? null : post.getId());
        }
        return ids.toString();
    }

    @Test
    public void videoPostsLoadPageByPageRefreshOpenAndHide() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        VideoFragment video = new VideoFragment();
        main.fragmentNavigator.navigateTo(main, R.id.mainWrapper, video);
        String all = "[45, 40, 35, 30, 25, 20, 15, 10, 5]";
        // posts stays null until the fragment starts loading, so the check waits for it, then
        // scrolls 200 pixels per turn until nine posts are in.
        AppTestSupport.waitUntil(() -> {
            if (video.posts == null) return false;
            video.rvVideoNews.scrollBy(0, 200);
            return video.posts.size() >= 9;
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(all, ids(video.posts));
        video.rvVideoNews.scrollToPosition(8);
        shadowOf(Looper.getMainLooper()).idle();
        View last = video.rvVideoNews.findViewHolderForAdapterPosition(8).itemView;
        assertEquals("World: Talks continue (no. 5)", ((TextView) last.findViewById(R.id.tvTitle)).getText().toString());

        // Draining the queue means the next started intent is the one from the tap.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the notification permission request at start
        }
        last.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // url_list covers all nine posts, and post id 5 at index 8 with item_id 8 matches the
        // tapped last row.
        assertEquals(9, detail.getStringArrayListExtra("url_list").size());
        assertEquals(Integer.valueOf(5), detail.getIntegerArrayListExtra("post_id_list").get(8));
        assertEquals(8, detail.getIntExtra("item_id", -1));
        // The position extra is expected to be 2 for the video list.
        assertEquals(2, detail.getIntExtra("position", -1));

        // Long-pressing row 7, post 10, and choosing "Hide" removes it; the label is matched as
        // literal text, not through a resource.
        video.rvVideoNews.findViewHolderForAdapterPosition(7).itemView.performLongClick();
        ArrayList<View> hide = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(hide, "Hide", View.FIND_VIEWS_WITH_TEXT);
        hide.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[45, 40, 35, 30, 25, 20, 15, 5]", ids(video.posts));

        // Refresh reloads from the first page, so the hidden post 10 is listed again.
        video.onRefresh();
        AppTestSupport.waitUntil(() -> video.posts.size() >= 9);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(all, ids(video.posts));
    }
}
