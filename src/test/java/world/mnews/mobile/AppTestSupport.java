package world.mnews.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import androidx.appcompat.app.AppCompatDelegate;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import app.core.util.EventSubjects;

import newsserver.NewsServer;

/**
 * Starts the stand-in news server once per test JVM and points the app at it, and clears the
 * static state an earlier test left (a fresh process has none of it); runs the main looper until
 * background answers have arrived.
 */
public final class AppTestSupport {
    private static NewsServer server;

    private AppTestSupport() {
    }

    public static synchronized NewsServer server() {
        if (server == null) {
            server = NewsServer.start(0);
            System.setProperty("news.api.url", server.url());
        }
        EventSubjects.instance = null;
        Locale.setDefault(Locale.US);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        try {
            // activities of earlier tests, which a night-mode change would recreate
            Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
            delegates.setAccessible(true);
            ((Collection<?>) delegates.get(null)).clear();
            // ButterKnife's click guard, left off when a test ends right after a click
            Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return server;
    }

    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met in time");
    }
}
