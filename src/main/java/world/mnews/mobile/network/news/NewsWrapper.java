/*
 * Maps a news response in which several JSON arrays of news items arrive next to a success flag
 * and a status string. Gson fills each list from the key in its annotation, and a list whose key
 * is absent keeps its null initial value.
 */
package world.mnews.mobile.network.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NewsWrapper {

    @SerializedName("popularNews")
    @Expose
    private List<News> popularNews = null;
    @SerializedName("videoNews")
    @Expose
    private List<News> videoNews = null;
    @SerializedName("lastNews")
    @Expose
    private List<News> lastNews = null;
    @SerializedName("dailyNumber")
    @Expose
    private List<News> dailyNumber = null;
    @SerializedName("newsFeed")
    @Expose
    private List<News> newsFeed = null;
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("status")
    @Expose
    private String status;

    public List<News> getDailyNumber() {
        return dailyNumber;
    }

    public List<News> getLastNews() {
        // Only this getter guards against null: a missing lastNews array yields a fresh empty list
        // that callers can iterate without a check. Items added to that returned list are lost,
        // because it is never stored in the field.
        return lastNews == null ? new ArrayList<>() : lastNews;
    }

    public List<News> getNewsFeed() {
        return newsFeed;
    }

    public List<News> getPopularNews() {
        return popularNews;
    }

    public String getStatus() {
        return status;
    }

    public Boolean getSuccess() {
        return success;
    }

    public List<News> getVideoNews() {
        return videoNews;
    }

    public void setDailyNumber(List<News> dailyNumber) {
        this.dailyNumber = dailyNumber;
    }

    public void setLastNews(List<News> lastNews) {
        this.lastNews = lastNews;
    }

    public void setNewsFeed(List<News> newsFeed) {
        this.newsFeed = newsFeed;
    }

    public void setPopularNews(List<News> popularNews) {
        this.popularNews = popularNews;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setVideoNews(List<News> videoNews) {
        this.videoNews = videoNews;
    }
}
