// Stand-in for OneSignal 4's OSNotification (com.onesignal:OneSignal, not served here): carries
// the additional data handed in.
package com.onesignal;

import org.json.JSONObject;

public class OSNotification {

    private final JSONObject additionalData;

    public OSNotification(JSONObject additionalData) {
        this.additionalData = additionalData;
    }

    public JSONObject getAdditionalData() {
        return additionalData;
    }

    /** A mutable notification carrying the same additional data. */
    public OSMutableNotification mutableCopy() {
        return new OSMutableNotification(additionalData);
    }
}
