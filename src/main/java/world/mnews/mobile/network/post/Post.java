/*
 * Plain Gson model of a post read from the news server. VideoAdapter reads its title, date and
 * first image, and opens the post on a tap. Fields stay null when the JSON lacks them.
 */
package world.mnews.mobile.network.post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import world.mnews.mobile.network.category.Category;

/**
 * Gson model of a post. date is the server's "dd-MM-yyyy HH:mm:ss" text.
 */
public class Post {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("excerpt")
    @Expose
    private String excerpt;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    /**
     * May be null or empty; VideoAdapter checks both before using the first image.
     */
    @SerializedName("images")
    @Expose
    private List<Image> images = null;
    @SerializedName("categories")
    @Expose
    private List<Category> categories = null;

    public Integer getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Raw text; DateFormatter turns it into display form.
     */
    public String getDate() {
        return date;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public List<Image> getImages() {
        return images;
    }

    public List<Category> getCategories() {
        return categories;
    }

    /**
     * Only id and url have setters; the other fields are filled only by deserialization.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
