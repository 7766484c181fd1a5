// Stand-in for OneSignal 4's OSNotificationReceivedEvent (com.onesignal:OneSignal, not served
// here): carries the notification handed in and records the one passed to complete.
package com.onesignal;

public class OSNotificationReceivedEvent {

    private final OSNotification notification;
    private OSNotification completedNotification;

    public OSNotificationReceivedEvent(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }

    /** Records the notification to display; null means none is displayed. */
    public void complete(OSNotification notification) {
        completedNotification = notification;
    }

    /** The notification last passed to complete, or null. */
    public OSNotification getCompletedNotification() {
        return completedNotification;
    }
}
