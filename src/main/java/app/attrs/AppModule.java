/*
 * Holds the Application and provides objects from it: providePreferencesStore creates a new
 * PreferencesStore on every call, while provideResources returns the application's Resources.
 */
package app.attrs;

import android.app.Application;
import android.content.res.Resources;

import app.core.util.PreferencesStore;

/**
 * Application-wide provisions: the preferences and the app's resources.
 */
public class AppModule {
    public final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    public PreferencesStore providePreferencesStore() {
        return new PreferencesStore(application);
    }

    public Resources provideResources() {
        return application.getResources();
    }
}
