/*
 * Static helpers that start activities from a given Activity: relaunching it, sharing text through
 * a chooser, and opening a URL with a VIEW intent.
 */
package app.core.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public abstract class ActivityUtils {
    public static void restartApp(Activity activity) {
        // After 500 ms on the calling thread's looper, starts the activity again in a fresh task,
        // then ends the process with System.exit.
        new Handler(Looper.myLooper()).postDelayed(() -> {
            restartActivity(activity);
            System.exit(0);
        }, 500);
    }

    public static void restartActivity(Activity activity) {
        Intent intent = new Intent(activity.getIntent());
        // Copying the current intent keeps its action and extras; CLEAR_TASK together with
        // NEW_TASK drops the existing task so the relaunched activity becomes its root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public static void shareText(Activity activity, String text, int title) {
        Intent intent = new Intent(Intent.ACTION_SEND);

        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);

        activity.startActivity(Intent.createChooser(intent, activity.getString(title)));
    }

    public static void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(url)));
    }
}
