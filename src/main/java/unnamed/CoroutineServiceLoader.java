/*
 * Hands the coroutine library fixed single-element iterators holding the Android main dispatcher
 * factory and the Android exception pre-handler.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;

// Supplies the Android coroutine services directly instead of looking them up at runtime.
public abstract class CoroutineServiceLoader {
   public static Iterator loadDispatcherFactories() {
      // Any failure while constructing the provider is rethrown as ServiceConfigurationError,
      // keeping its message and cause. That is the same error type java.util.ServiceLoader raises
      // for a broken provider.
      try {
         return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
      } catch (Throwable e) {
         throw new ServiceConfigurationError(e.getMessage(), e);
      }
   }

   public static Iterator loadExceptionHandlers() {
      try {
         return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
      } catch (Throwable e) {
         throw new ServiceConfigurationError(e.getMessage(), e);
      }
   }
}
