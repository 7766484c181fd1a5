package app.attrs;

import world.mnews.mobile.network.news.News;
import world.mnews.mobile.network.news.NewsGrid;

/**
 * Home list callbacks: a long press reports the position, a tap the news item.
 */
public interface NewsCallback {
    void onPositionSelected(int position);

    void onNewsSelected(News news);

    /** A long press in the nested last-news grid: the position indexes that grid's news. */
    void onGridPositionSelected(NewsGrid grid, int position);
}
