/*
 * Reads and writes the app's settings in the default SharedPreferences. Bookmarks, the categories
 * string and category ids are stored under keys suffixed with the language from getLanguageKey, so
 * each language keeps its own set; chips, font size, theme and the language itself are shared. Id
 * lists are kept as JSON arrays through Gson. Setters use apply, which updates the in-memory
 * values at once and writes to disk in the background.
 */
package app.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.util.List;

public class PreferencesStore {
    public Context context;

    public PreferencesStore(Context context) {
        this.context = context;
    }

    /**
     * Read-modify-write of the whole list with no duplicate check: adding an id already present
     * stores it twice.
     */
    public void addBookmark(Integer postId) {
        List<Integer> bookmarks = getBookmarks();
        bookmarks.add(postId);

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();

        sharedPrefs
                .edit()
                .putString("pref_bookmarks_ids_" + getLanguageKey(), gson.toJson(bookmarks))
                .apply();
    }

    public List<Integer> getBookmarks() {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        BookmarkIdsTypeToken identifier = new BookmarkIdsTypeToken(this);
        Gson gson = new Gson();
        // With nothing stored, the default "[]" yields an empty list that add and remove can
        // change.
        String data = sharedPrefs.getString("pref_bookmarks_ids_" + getLanguageKey(), "[]");

        return gson.fromJson(data, identifier.getType());
    }

    public String getCategoriesString() {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Defaults to "all" when no categories string has been saved for this language.
        return sharedPrefs.getString("pref_categories_string_" + getLanguageKey(), "all");
    }

    public void setCategoriesString(String categories) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);

        sharedPrefs
                .edit()
                .putString("pref_categories_string_" + getLanguageKey(), categories)
                .apply();
    }

    public List<Integer> getCategoryIds() {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        CategoryIdsTypeToken identifier = new CategoryIdsTypeToken(this);
        Gson gson = new Gson();
        // Separate key from the categories string; defaults to an empty list like the bookmarks.
        String data = sharedPrefs.getString("pref_category_ids_" + getLanguageKey(), "[]");

        return gson.fromJson(data, identifier.getType());
    }

    public void setCategoryIds(List<Integer> ids) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();

        sharedPrefs
                .edit()
                .putString("pref_category_ids_" + getLanguageKey(), gson.toJson(ids))
                .apply();
    }

    public Boolean getChipsEnabled() {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Not language-specific; false until set.
        return sharedPrefs.getBoolean("pref_chips", false);
    }

    public void setChipsEnabled(boolean isEnabled) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);

        sharedPrefs
                .edit()
                .putBoolean("pref_chips", isEnabled)
                .apply();
    }

    public int getFontSize() {
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(context);

        // Stored as a plain int with default 100; no range is enforced here.
        return sharedPreferences.getInt("pref_font", 100);
    }

    public void setFontSize(int size) {
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(context);

        sharedPreferences
                .edit()
                .putInt("pref_font", size)
                .apply();
    }

    public int getTheme() {
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(context);

        // The default index depends on the platform: 0 on Android 10 (API 29) and later, 1 before.
        return sharedPreferences.getInt(
                "pref_theme",
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        ? 0
                        : 1);
    }

    public void setTheme(int themeIndex) {
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(context);

        sharedPreferences
                .edit()
                .putInt("pref_theme", themeIndex)
                .apply();
    }

    /**
     * Changing the language switches every per-language key to another suffix; values saved under
     * the old language stay stored but are no longer read.
     */
    public void setLanguage(String language) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Same key that LocaleHelper and getLanguageKey read.
        sharedPrefs.edit().putString("pref_language", language).apply();
    }

    /**
     * The stored language as LocaleHelper reads it, so every per-language key ends in it, as in
     * "pref_bookmarks_ids_en".
     */
    public String getLanguageKey() {
        // getSavedLanguage may write a default language on its first call, so even this read can
        // store a preference.
        return ThemedContext.localeHelper.getSavedLanguage(context, PreferenceManager.getDefaultSharedPreferences(context));
    }

    public void removeBookmark(Integer postId) {
        List<Integer> bookmarks = getBookmarks();
        // The Integer argument selects List.remove(Object), removing the first equal id rather
        // than the element at that index; an absent id leaves the list unchanged, but it is still
        // written back.
        bookmarks.remove(postId);

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();

        sharedPrefs
                .edit()
                .putString("pref_bookmarks_ids_" + getLanguageKey(), gson.toJson(bookmarks))
                .apply();
    }
}
