/*
 * Chooses the app's language and builds a Context whose configuration uses it. getSavedLanguage
 * reads the stored choice or, on first use, derives one from the system locale and saves it;
 * wrapContext applies that language to the default Locale and to a new configuration context, then
 * wraps the result in ThemedContext.
 */
package app.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;
import android.view.ContextThemeWrapper;

import com.wtoday.news.R;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;
import androidx.preference.PreferenceManager;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class LocaleHelper {

    public final ContextThemeWrapper wrapContext(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String language = getSavedLanguage(context, prefs);

        Log.d("LC", "locale - " + language);

        Configuration config = context.getResources().getConfiguration();
        if (language != null && !Intrinsics.areEqual(language, "")) {
            Locale locale = new Locale(language);
            // Setting the JVM default as well makes Locale-dependent formatting elsewhere, such as
            // the SimpleDateFormat instances in DateFormatter, follow the chosen language.
            Locale.setDefault(locale);

            // API 24 and later take the locale through setLocale; older releases get the field set
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                config.setLocale(locale);
            } else {
                config.locale = locale;
            }
            // Layout direction follows the language, so a right-to-left language mirrors the
            // layout.
            config.setLayoutDirection(locale);

            Context newContext = context.createConfigurationContext(config);

            context = newContext;
        }

        return new ThemedContext(context);
    }

    public final String getSavedLanguage(Context context, SharedPreferences prefs) {
        LocaleListCompat localeList = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
        Locale locale = localeList.get(0);

        // A missing or empty value means no choice has been stored yet.
        String key = prefs.getString("pref_language", "");
        if (key == null || key.length() == 0) {
            String[] languages = context.getResources().getStringArray(R.array.pref_list_language_values);
            // Only the language part is compared: for a system locale de_DE the candidate is "de",
            // which must appear exactly among the resource values; Intrinsics.areEqual is a
            // null-safe equals.
            String language = locale != null ? locale.getLanguage() : null;
            String matchedLanguage = null;

            // language will be matched for one of the values set in resources
            for (String o : languages) {
                String s = o;
                if (Intrinsics.areEqual(language, s)) {
                    matchedLanguage = s;
                    break;
                }
            }

            if (matchedLanguage == null || matchedLanguage.length() == 0) {
                // No match falls back to "en"; the result is saved so later calls return it
                // directly.
                matchedLanguage = "en";
            }

            prefs.edit()
                    .putString("pref_language", matchedLanguage)
                    .apply();

            key = matchedLanguage;
        }

        return key;
    }
}
