package app.core.util;

import android.util.Log;

import i.a.r.b_2;

public abstract class RxSubscriptions {

    /**
     * A null subscription only logs "Does not exist".
     */
    public static void unsubscribe(b_2 subscription) {
        String msg = "Does not exist";
        
        if (subscription != null && !subscription.f()) {
            subscription.b();
            msg = "Unsubscribed";

        }
        Log.d("RxUtils", msg);
    }
}
