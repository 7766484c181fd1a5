/*
 * Process-wide event bus built on RxJava subjects: screens push menu selections, titles, search
 * text and integers through the emit methods, and others subscribe to the matching observable. The
 * singleton is created on the first getInstance call. Menu items are replayed to late subscribers;
 * the other three streams reach only current subscribers.
 */
package app.core.util;

import android.view.MenuItem;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.ReplaySubject;

public class EventSubjects {
    public static EventSubjects instance;

    public ReplaySubject<MenuItem> menuItemSubject;
    public PublishSubject<String> titleSubject;
    public PublishSubject<String> searchSubject;
    public PublishSubject<Integer> integerSubject;

    public EventSubjects() {
        // Size 1 keeps just the latest menu item, so a subscriber arriving later still receives
        // the most recent selection.
        this.menuItemSubject = ReplaySubject.createWithSize(1);
        this.titleSubject = PublishSubject.create();
        this.searchSubject = PublishSubject.create();
        this.integerSubject = PublishSubject.create();
    }

    public static EventSubjects getInstance() {
        if (instance == null) {
            instance = new EventSubjects();
        }

        return instance;
    }

    public void reset() {
        menuItemSubject.cleanupBuffer();
        // Subscribers of the previous subject stay attached to it and get no further items; they
        // must call menuItemObservable again after a reset.
        menuItemSubject = ReplaySubject.createWithSize(1);
    }

    public Observable<MenuItem> menuItemObservable() {
        return menuItemSubject;
    }

    public Observable<String> titleObservable() {
        return titleSubject;
    }

    public Observable<String> searchObservable() {
        return searchSubject;
    }

    public Observable<Integer> integerObservable() {
        return integerSubject;
    }

    public void emitMenuItem(MenuItem item) {
        menuItemSubject.onNext(item);
    }

    public void emitTitle(String text) {
        titleSubject.onNext(text);
    }

    public void emitSearch(String text) {
        searchSubject.onNext(text);
    }

    public void emitInteger(Integer value) {
        integerSubject.onNext(value);
    }
}
