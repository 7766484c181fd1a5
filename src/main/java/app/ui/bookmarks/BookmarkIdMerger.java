package app.ui.bookmarks;

import io.reactivex.functions.BiFunction;

// keeps the bookmark id of each (id, timer tick) pair
public final class BookmarkIdMerger implements BiFunction<Object, Object, Integer> {
    /**
     * Stateless, so one shared instance serves every pipeline.
     */
    public static final BookmarkIdMerger INSTANCE = new BookmarkIdMerger();

    @Override
    public final Integer apply(Object id, Object timer) {
        // The first value must be an Integer, or the cast throws ClassCastException.
        Integer bookmarkId = (Integer) id;
        BookmarksPresenter.keepFirst(bookmarkId, (Long) timer);
        return bookmarkId;
    }
}
