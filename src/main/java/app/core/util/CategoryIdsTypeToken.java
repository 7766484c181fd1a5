package app.core.util;

import f.d.e.i0.a;

import java.util.ArrayList;

/**
 * Subclassing keeps ArrayList<Integer> in the superclass signature, so the type stays readable at
 * runtime despite erasure.
 */
public class CategoryIdsTypeToken extends a<ArrayList<Integer>> {

    public final PreferencesStore prefs;

    public CategoryIdsTypeToken(PreferencesStore prefs) {
        this.prefs = prefs;
    }
}
