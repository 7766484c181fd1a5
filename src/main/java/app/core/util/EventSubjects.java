package app.core.util;

import android.view.MenuItem;

import i.a.f_2;
import i.a.y.b_2;
import i.a.y.g_2;

public class EventSubjects {
    /**
     * Lazily created and process-wide. All callers share the same four subjects.
     */
    public static EventSubjects instance;

    public g_2<MenuItem> menuItemSubject;
    public b_2<String> titleSubject;
    public b_2<String> searchSubject;
    public b_2<Integer> integerSubject;

    public EventSubjects() {
        this.menuItemSubject = g_2.I(1);
        this.titleSubject = b_2.H();
        this.searchSubject = b_2.H();
        this.integerSubject = b_2.H();
    }

    public static EventSubjects getInstance() {
        if (instance == null) {
            instance = new EventSubjects();
        }

        return instance;
    }

    /**
     * Replaces the subject. Observables handed out earlier keep pointing at the old one.
     */
    public void reset() {
        menuItemSubject.H();
        menuItemSubject = g_2.I(1);
    }

    /**
     * Returns the current field, so a later reset is not seen through this reference.
     */
    public f_2<MenuItem> menuItemObservable() {
        return menuItemSubject;
    }

    public f_2<String> titleObservable() {
        return titleSubject;
    }

    public f_2<String> searchObservable() {
        return searchSubject;
    }

    public f_2<Integer> integerObservable() {
        return integerSubject;
    }

    public void emitMenuItem(MenuItem item) {
        menuItemSubject.g(item);
    }

    public void emitTitle(String text) {
        titleSubject.g(text);
    }

    public void emitSearch(String text) {
        searchSubject.g(text);
    }

    public void emitInteger(Integer value) {
        integerSubject.g(value);
    }
}
