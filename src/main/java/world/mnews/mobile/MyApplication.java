/*
 * Builds the application-wide dependency component when the process starts, and creates once, on
 * first request, the component that activities use for injection.
 */
package world.mnews.mobile;

import android.app.Application;

import app.attrs.ActivityInjector;
import app.attrs.AppComponent;
import app.attrs.AppComponentImpl;
import app.attrs.AppModule;
import app.attrs.ClientModule;

public class MyApplication extends Application {
    public AppComponent rootComponent;
    public ActivityInjector mainComponent;

    /**
     * The first call plugs a new ClientModule into the root component and caches the result, and
     * later calls return that same object. It depends on onCreate having built rootComponent,
     * which holds for activities because Application.onCreate runs before them.
     */
    public ActivityInjector getMainComponent() {
        if (mainComponent == null) {
            mainComponent = rootComponent.plus(new ClientModule());
        }
        return mainComponent;
    }

    public AppComponent getRootComponent() {
        return rootComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        rootComponent = AppComponentImpl.builder()
                .initialize(new AppModule(this))
                .build();
    }
}
