/*
 * Runs the app's launch as a JUnit test under Robolectric, driven from a plain main method. main
 * picks or starts a news server, publishes its address through the news.api.url system property,
 * runs the test and exits with the result. launch builds MainActivity from a launcher intent,
 * waits for the home list to fill, and prints every visible non-empty text.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wtoday.news.R;

import newsserver.NewsServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import world.mnews.mobile.MainActivity;

/**
 * Starts the app the way a launcher does, under Robolectric (the host that stands in for an
 * Android device here), against the news server named by -Dnews.api.url or, without it, the
 * stand-in news server started in this process. Prints the texts the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        NewsServer server = null;
        // A server is started only when no address was given, and only then is it stopped
        // afterwards.
        if (System.getProperty("news.api.url") == null) {
            server = NewsServer.start(0);
            System.setProperty("news.api.url", server.url());
        }
        // Set before the run, so Robolectric does not use its preinstrumented Android jars.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        if (server != null) {
            server.stop();
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws InterruptedException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() takes the activity through create, start and resume, so its views exist
        // afterwards.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        RecyclerView home = activity.findViewById(R.id.rvHome);
        // Polls up to 500 times, about 10 seconds, running queued main-thread work each round. It
        // stops once the home list has an adapter with items; otherwise it ends without failing
        // and prints whatever shows.
        for (int i = 0; i < 500 && (home.getAdapter() == null || home.getAdapter().getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("News server: " + System.getProperty("news.api.url"));
        print(activity.getWindow().getDecorView());
    }

    /**
     * A depth-first walk: a view that is not VISIBLE is skipped together with all its children.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
