/*
 * Pairs a list of News items with an integer view type; the list is kept by reference, so later
 * changes to the caller's list show through getNews.
 */
package world.mnews.mobile.network.news;

import java.util.List;

public class NewsGrid {
    private List<News> mNews;
    private Integer viewType;

    public NewsGrid(List<News> news, Integer viewType) {
        this.mNews = news;
        this.viewType = viewType;
    }


    public List<News> getNews() {
        return mNews;
    }

    public Integer getViewType() {
        return viewType;
    }

    public void setNews(List<News> news) {
        this.mNews = news;
    }

    public void setViewType(Integer viewType) {
        this.viewType = viewType;
    }


}
