package app.attrs;

import world.mnews.mobile.network.news.News;

/**
 * Home list callbacks: a long press reports the position, a tap the news item.
 */
public interface NewsCallback {
    void onPositionSelected(int position);

    void onNewsSelected(News news);
}
