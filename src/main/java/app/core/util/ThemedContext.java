package app.core.util;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ContextThemeWrapper;

import com.wtoday.news.R;

/**
 * Wraps any context in the app theme. Every context LocaleHelper returns goes through this.
 */
public final class ThemedContext extends ContextThemeWrapper {
    public static final LocaleHelper localeHelper = new LocaleHelper();

    public ThemedContext(Context base) {
        super(base, R.style.AppTheme);
    }

    /**
     * AppCompat puts its night-mode override on this wrapper; that override is laid over the
     * app's configuration, so it must carry the locale wrapContext chose or the screen loses it.
     */
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        overrideConfiguration.setLocales(getBaseContext().getResources().getConfiguration().getLocales());
        super.applyOverrideConfiguration(overrideConfiguration);
    }
}
