package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;

import l.a.f0;
import l.a.v2.i0;

// Supplies the Android coroutine services directly instead of looking them up at runtime.
public abstract class CoroutineServiceLoader {
   public static Iterator loadDispatcherFactories() {
      try {
         return Arrays.asList(new i0[]{new AndroidDispatcherFactory()}).iterator();
      } catch (Throwable e) {
         throw new ServiceConfigurationError(e.getMessage(), e);
      }
   }

   public static Iterator loadExceptionHandlers() {
      try {
         return Arrays.asList(new f0[]{new AndroidExceptionPreHandler()}).iterator();
      } catch (Throwable e) {
         throw new ServiceConfigurationError(e.getMessage(), e);
      }
   }
}
