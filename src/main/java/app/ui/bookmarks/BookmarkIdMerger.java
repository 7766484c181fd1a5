package app.ui.bookmarks;

import i.a.t.b_2;

// keeps the bookmark id of each (id, timer tick) pair
public final class BookmarkIdMerger implements b_2 {
    /**
     * Stateless, so one shared instance serves every pipeline.
     */
    public static final BookmarkIdMerger INSTANCE = new BookmarkIdMerger();

    @Override
    public final Object a(Object id, Object timer) {
        // The first value must be an Integer, or the cast throws ClassCastException.
        Integer bookmarkId = (Integer) id;
        BookmarksPresenter.keepFirst(bookmarkId, (Long) timer);
        return bookmarkId;
    }
}
