package app.attrs;

import androidx.core.app.NotificationCompat;

import world.mnews.mobile.NotificationServiceExtension;

/**
 * Extender handed to the push service: gives each shown notification the extended timeout.
 */
public final class NotificationInterceptor implements NotificationCompat.Extender {
    public static final NotificationInterceptor INSTANCE = new NotificationInterceptor();

    @Override
    public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
        return NotificationServiceExtension.setExtendedTimeout(builder);
    }
}
