/*
 * Maps a paged list response: the status, the count, the count_total value, the page count, an
 * optional category and tag, and the posts array. Gson fills each field from the key in its
 * annotation, and the accessors pass values through unchanged.
 */
package world.mnews.mobile.network.post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import world.mnews.mobile.network.category.Category;

public class PostWrapper {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("count")
    @Expose
    private Integer count;
    /**
     * Bound to the snake_case JSON key count_total rather than to the field's own name.
     */
    @SerializedName("count_total")
    @Expose
    private Integer countTotal;
    @SerializedName("pages")
    @Expose
    private Integer pages;
    @SerializedName("category")
    @Expose
    private Category category;
    @SerializedName("tag")
    @Expose
    private Tag tag;
    /**
     * Stays null, not empty, when the response has no posts key, so callers of getPosts must
     * handle null.
     */
    @SerializedName("posts")
    @Expose
    private List<Post> posts = null;

    public Category getCategory() {
        return category;
    }

    public Integer getCount() {
        return count;
    }

    public Integer getCountTotal() {
        return countTotal;
    }

    public Integer getPages() {
        return pages;
    }

    public List<Post> getPosts() {
        return posts;
    }

    public String getStatus() {
        return status;
    }

    public Tag getTag() {
        return tag;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setCountTotal(Integer countTotal) {
        this.countTotal = countTotal;
    }

    public void setPages(Integer pages) {
        this.pages = pages;
    }

    public void setPosts(List<Post> posts) {
        this.posts = posts;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }

}
