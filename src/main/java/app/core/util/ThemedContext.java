package app.core.util;

import android.content.Context;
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
}
