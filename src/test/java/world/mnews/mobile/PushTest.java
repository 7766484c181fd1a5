/*
 * Hands push messages straight to the app's two handlers, the Firebase messaging service and the
 * OneSignal notification extension, and checks what each one starts, saves and schedules. The
 * Firebase test first replays process start so that WorkManager exists. The worker run is then
 * found through the worker's class name used as tag. The OneSignal tests first fake the app's
 * process importance. With a cached process the article is also saved to MyPrefs for the next
 * launcher start; in the foreground it is only opened.
 */
package world.mnews.mobile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.google.firebase.messaging.RemoteMessage;
import com.onesignal.OSMutableNotification;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationReceivedEvent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import app.attrs.NotificationInterceptor;
import world.mnews.mobile.detail.DetailActivity;

/** The push services can't be had here: each test hands the message to the app's handler as the service would. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Article address shared by the tests. The handlers are expected to pass it on unchanged as
     * intent data or extras.
     */
    private static final String URL = "https://cms.portal.example/en/b/";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Plays Android's part at process start, which Robolectric's runner leaves out: the default
     * process name, and the manifest's androidx.startup provider (it initialises WorkManager).
     */
    private void startProcess() throws Exception {
        // Robolectric leaves processName unset; the package name is the default name Android gives
        // the app's main process.
        app.getApplicationInfo().processName = app.getPackageName();
        // Clears the WorkManager and AppInitializer singletons left by an earlier test, so the
        // provider below initialises them again for this test's application.
        clear(WorkManagerImpl.class, "sDefaultInstance");
        clear(WorkManagerImpl.class, "sDelegatedInstance");
        clear(AppInitializer.class, "sInstance");
        // Creating the provider under the manifest's authority runs the androidx.startup
        // initialisers, which include WorkManager's.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.wtoday.news.androidx-startup");
    }

    /**
     * Nulls a private static field through reflection. The field must exist, or
     * NoSuchFieldException ends the test.
     */
    private static void clear(Class<?> type, String staticField) throws Exception {
        Field field = type.getDeclaredField(staticField);
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Blocks on the future for all work tagged with the worker's class name; any failure of that
     * lookup becomes a test failure.
     */
    private List<WorkInfo> workerRuns() {
        try {
            return WorkManager.getInstance(app)
                    .getWorkInfosByTag(MyFirebaseMessagingService.MyWorker.class.getName()).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Builds an FCM data message from a bundle. The url key is left out when null, so a message
     * with no url can be sent.
     */
    private static RemoteMessage fcm(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "/topics/all");
        if (url != null) bundle.putString("url", url);
        return new RemoteMessage(bundle);
    }

    @Test
    public void firebaseDataUrlIsOpenedAndTheWorkerRuns() throws Exception {
        startProcess();
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

        // With no url, neither an activity nor the worker is started.
        service.onMessageReceived(fcm(null));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(workerRuns().isEmpty());

        service.onMessageReceived(fcm(URL));
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(URL, view.getDataString());
        // NEW_TASK is required because the intent is started from a service context, which has no
        // task of its own.
        assertTrue((view.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The worker runs in the background, so the main looper is pumped until its single run has
        // succeeded.
        AppTestSupport.waitUntil(() -> workerRuns().size() == 1
                && workerRuns().get(0).getState() == WorkInfo.State.SUCCEEDED);

        // A new token is checked through the log line it writes under the service's tag.
        service.onNewToken("token-1");
        assertTrue(ShadowLog.getLogsForTag("MyFirebaseMsgService").stream()
                .anyMatch(log -> log.msg.equals("Refreshed token: token-1")));
    }

    /**
     * Wraps the additional data as a received OneSignal notification; null stands for a push that
     * carries no data.
     */
    private static OSNotificationReceivedEvent oneSignal(JSONObject additionalData) {
        return new OSNotificationReceivedEvent(new OSNotification(additionalData));
    }

    /**
     * Installs one process entry for the package with the given importance. The extension reads
     * this entry to tell background from foreground.
     */
    private void appIs(int importance) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = importance;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
    }

    private SharedPreferences myPrefs() {
        return app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    @Test
    public void oneSignalInBackgroundOpensTheArticleSavesItAndShowsWithTimeout() throws Exception {
        appIs(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        // Without data, or with newsId but no url, the notification is still completed, but
        // nothing opens and nothing is saved.
        OSNotificationReceivedEvent plain = oneSignal(null);
        new NotificationServiceExtension().remoteNotificationReceived(app, plain);
        assertNotNull(plain.getCompletedNotification());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(myPrefs().contains("url"));
        OSNotificationReceivedEvent noUrl = oneSignal(new JSONObject().put("newsId", 7));
        new NotificationServiceExtension().remoteNotificationReceived(app, noUrl);
        assertNotNull(noUrl.getCompletedNotification());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(myPrefs().contains("newsId"));

        OSNotificationReceivedEvent event = oneSignal(new JSONObject().put("url", URL).put("newsId", 7));
        new NotificationServiceExtension().remoteNotificationReceived(app, event);

        // With both url and newsId, the detail screen opens as a one-article list, with the same
        // extras the launcher start uses. Both values are stored in MyPrefs.
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(Collections.singletonList(URL), detail.getStringArrayListExtra("url_list"));
        assertEquals(Collections.singletonList(7), detail.getIntegerArrayListExtra("post_id_list"));
        assertEquals(0, detail.getIntExtra("item_id", -1));
        assertEquals(1, detail.getIntExtra("position", -1));
        assertEquals(URL, myPrefs().getString("url", null));
        assertEquals(7, myPrefs().getInt("newsId", -1));

        // The completed notification carries the shared interceptor as its extender. Applying it
        // to a builder sets a 60000 ms timeout.
        OSMutableNotification shown = (OSMutableNotification) event.getCompletedNotification();
        assertSame(NotificationInterceptor.INSTANCE, shown.getExtender());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(app, "news");
        shown.getExtender().extend(builder);
        assertEquals(60000L, builder.build().getTimeoutAfter());

        // A later push opens its own article, not the one stored earlier.
        String later = "https://cms.portal.example/en/c/";
        new NotificationServiceExtension().remoteNotificationReceived(app,
                oneSignal(new JSONObject().put("url", later).put("newsId", 9)));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Collections.singletonList(later), next.getStringArrayListExtra("url_list"));
        assertEquals(Collections.singletonList(9), next.getIntegerArrayListExtra("post_id_list"));
    }

    @Test
    public void oneSignalInForegroundOpensTheArticleWithoutSavingIt() throws Exception {
        // In the foreground the article still opens and the notification completes, but MyPrefs
        // stays empty.
        appIs(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        OSNotificationReceivedEvent event = oneSignal(new JSONObject().put("url", URL).put("newsId", 7));
        new NotificationServiceExtension().remoteNotificationReceived(app, event);

        assertEquals(DetailActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(event.getCompletedNotification());
        assertFalse(myPrefs().contains("url"));
        assertFalse(myPrefs().contains("newsId"));
    }
}
