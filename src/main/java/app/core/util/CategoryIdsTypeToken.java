/*
 * Gson type token for ArrayList<Integer>; PreferencesStore.getCategoryIds passes its getType() to
 * fromJson when reading stored category ids.
 */
package app.core.util;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class CategoryIdsTypeToken extends TypeToken<ArrayList<Integer>> {

    public final PreferencesStore prefs;

    public CategoryIdsTypeToken(PreferencesStore prefs) {
        this.prefs = prefs;
    }
}
