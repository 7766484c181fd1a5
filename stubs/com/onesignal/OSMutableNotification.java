// Stand-in for OneSignal 4's OSMutableNotification (com.onesignal:OneSignal, not served here): a
// notification that keeps the extender it is given.
package com.onesignal;

import androidx.core.app.NotificationCompat;

import org.json.JSONObject;

public class OSMutableNotification extends OSNotification {

    private NotificationCompat.Extender extender;

    public OSMutableNotification(JSONObject additionalData) {
        super(additionalData);
    }

    public void setExtender(NotificationCompat.Extender extender) {
        this.extender = extender;
    }

    public NotificationCompat.Extender getExtender() {
        return extender;
    }
}
