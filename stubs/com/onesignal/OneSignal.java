// Stand-in for OneSignal 4's OneSignal entry point (com.onesignal:OneSignal, not served here):
// keeps the context and app id it is given. No push service: nothing is registered or sent.
package com.onesignal;

import android.content.Context;

public final class OneSignal {

    private static Context appContext;
    private static String appId;

    private OneSignal() {
    }

    /** Keeps the application context (not the activity, which must not outlive its screen). */
    public static void initWithContext(Context context) {
        Context application = context.getApplicationContext();
        appContext = application != null ? application : context;
    }

    public static void setAppId(String newAppId) {
        appId = newAppId;
    }

    /** Told of each push notification before it is shown. */
    public interface OSRemoteNotificationReceivedHandler {

        void remoteNotificationReceived(Context context, OSNotificationReceivedEvent event);
    }
}
