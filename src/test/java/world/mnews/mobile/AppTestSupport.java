package world.mnews.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import java.util.function.BooleanSupplier;

import newsserver.NewsServer;

/**
 * Starts the stand-in news server once per test JVM and points the app at it; runs the main
 * looper until background answers have arrived.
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
