/*
 * Checks that the coroutine service loader hands out exactly one dispatcher factory, the Android
 * one, and exactly one exception pre-handler, the Android one. Each iterator is read once and must
 * then be exhausted.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Iterator;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;

import org.junit.Test;

public class CoroutineServiceLoaderTest {
    @Test
    public void handsOutTheAndroidDispatcherFactoryAndExceptionPreHandler() {
        Iterator<?> factories = CoroutineServiceLoader.loadDispatcherFactories();
        assertTrue(factories.next() instanceof AndroidDispatcherFactory);
        assertFalse(factories.hasNext());
        Iterator<?> handlers = CoroutineServiceLoader.loadExceptionHandlers();
        assertTrue(handlers.next() instanceof AndroidExceptionPreHandler);
        assertFalse(handlers.hasNext());
    }
}
