/*
 * Intercepts OneSignal pushes before they are displayed. Each notification gets
 * NotificationInterceptor as its extender and is then completed for display. When its additional
 * data holds a non-empty url, the article is opened in DetailActivity at once through a
 * PendingIntent. If the app is not in the foreground, the url and newsId are also saved to MyPrefs
 * so MainActivity can replay them on the next launcher start.
 */
package world.mnews.mobile;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.onesignal.OneSignal;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OSMutableNotification;
import com.onesignal.OSNotification;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.attrs.NotificationInterceptor;

import world.mnews.mobile.detail.DetailActivity;

public class NotificationServiceExtension implements OneSignal.OSRemoteNotificationReceivedHandler {

    /**
     * Request code for the next PendingIntent. It is incremented per article so each PendingIntent
     * stays distinct and FLAG_UPDATE_CURRENT never rewrites an earlier one's extras; it starts at
     * 0 for each instance of this class.
     */
    public int requestCode;
    public PendingIntent pendingIntent;

    /**
     * Makes a notification built with this builder dismiss itself after 60000 ms, and returns the
     * same builder for chaining.
     */
    public static NotificationCompat.Builder setExtendedTimeout(NotificationCompat.Builder builder) {
        builder.setTimeoutAfter(60000L); // 60 seconds
        return builder;
    }

    /**
     * Scans the running processes for one named like this package with foreground importance; a
     * null process list counts as background.
     */
    public final boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();

        if (appProcesses == null) {
            return false;
        }

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void remoteNotificationReceived(Context appContext, OSNotificationReceivedEvent event) {
        OSNotification notification = event.getNotification();

        Log.i("OneSignalExample", "Notification Data: " + notification);

        // Apply the notification extender
        OSMutableNotification mutableNotification = notification.mutableCopy();
        // Edits go to a mutable copy, and event.complete receives that copy at the end, so the
        // notification is shown with NotificationInterceptor applied whether or not an article was
        // opened.
        mutableNotification.setExtender(NotificationInterceptor.INSTANCE);

        // Extract JSON data from the notification
        JSONObject data = notification.getAdditionalData();
        Log.i("OneSignalExample", "Received Notification Data: " + data);

        // optString yields an empty string for a missing key, so an absent url and an empty url
        // both skip the article branch.
        if (data != null && !data.optString("url").isEmpty()) {
            // If the notification's custom data names an article url
            String url = data.optString("url", "");
            // -1 is the same no-id value that MainActivity checks before replaying a saved link.
            int newsId = data.optInt("newsId", -1);

            // Log the extracted data to verify it's correctly parsed
            Log.i("OneSignalExample", "Extracted URL: " + url);
            Log.i("OneSignalExample", "Extracted newsId: " + newsId);

            // If the app is in the background, save the data for later handling
            if (!isAppInForeground(appContext)) {
                // Only the background case saves the data, but the article is opened below in both
                // cases.
                saveNotificationData(appContext, url, newsId);
            }

            // Open DetailActivity
            Intent intent = new Intent(appContext, DetailActivity.class);
            // The extras mirror those in MainActivity.openDetailFromPush, except the standalone
            // url and newsId keys, which are left out here.
            intent.setAction(Intent.ACTION_MAIN);

            ArrayList<String> url_list = new ArrayList<>();
            url_list.add(url);
            ArrayList<Integer> post_id_list = new ArrayList<>();
            post_id_list.add(newsId);
            intent.putStringArrayListExtra("url_list", url_list);
            intent.putIntegerArrayListExtra("post_id_list", post_id_list);
            intent.putExtra("item_id", 0);
            intent.putExtra("position", 1);


            // Create PendingIntent with FLAG_IMMUTABLE
            pendingIntent = PendingIntent.getActivity(appContext, requestCode++, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            // Log before sending the PendingIntent
            if (pendingIntent != null) {
                Log.i("OneSignalExample", "PendingIntent created successfully.");
            } else {
                Log.e("OneSignalExample", "Failed to create PendingIntent.");
            }

            // A CanceledException is logged, and the notification is still completed afterwards.
            try {
                // Trigger the PendingIntent to open DetailActivity
                pendingIntent.send();
                Log.i("OneSignalExample", "PendingIntent sent successfully.");
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
                Log.e("OneSignalExample", "Error sending PendingIntent: " + e.getMessage());
            }
        }
        // Display the incoming notification
        event.complete(mutableNotification);
    }

    /**
     * Writes the keys that MainActivity.onCreate reads and removes. apply writes asynchronously,
     * and a second save before launch overwrites the first, so only the latest article is
     * replayed.
     */
    public final void saveNotificationData(Context context, String url, int newsId) {
        SharedPreferences settings = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("url", url);
        editor.putInt("newsId", newsId);
        editor.apply(); // Save the data for later use in MainActivity
    }


}
