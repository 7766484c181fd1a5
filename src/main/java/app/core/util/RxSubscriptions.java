/*
 * Disposes an RxJava subscription if it exists and is still active, logging which case applied;
 * null or already disposed input only logs.
 */
package app.core.util;

import android.util.Log;

import io.reactivex.disposables.Disposable;

public abstract class RxSubscriptions {

    public static void unsubscribe(Disposable subscription) {
        String msg = "Does not exist";
        
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            msg = "Unsubscribed";

        }
        Log.d("RxUtils", msg);
    }
}
