/*
 * Holds one news item as read from JSON by Gson: each annotated field takes the value of the JSON
 * key named in its @SerializedName, and the getters and setters read and replace fields one to one
 * with no checks or conversion. Every field is a boxed type, a String or an Object, so a key
 * missing from the payload leaves that field null rather than zero.
 */
package world.mnews.mobile.network.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class News {

    @SerializedName("categoryId")
    @Expose
    private Integer categoryId;
    @SerializedName("categoryName")
    @Expose
    private String categoryName;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("descr_number")
    @Expose
    private String descrNumber;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("number")
    @Expose
    private String number;
    /**
     * Declared as Object, so Gson fills it with whatever shape the JSON holds, such as a string,
     * number, map or list; callers must check the runtime type before casting.
     */
    @SerializedName("photo")
    @Expose
    private Object photo;
    /**
     * Also typed Object, so the same runtime type check applies here.
     */
    @SerializedName("shared")
    @Expose
    private Object shared;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("viewed")
    @Expose
    private Integer viewed;
    private Integer viewType;

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getDate() {
        return date;
    }

    public String getDescrNumber() {
        return descrNumber;
    }

    public String getDescription() {
        return description;
    }

    public Integer getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public Object getPhoto() {
        return photo;
    }

    public Object getShared() {
        return shared;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public Integer getViewType() {
        return viewType;
    }

    public Integer getViewed() {
        return viewed;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDescrNumber(String descrNumber) {
        this.descrNumber = descrNumber;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPhoto(Object photo) {
        this.photo = photo;
    }

    public void setShared(Object shared) {
        this.shared = shared;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setViewType(Integer viewType) {
        this.viewType = viewType;
    }

    public void setViewed(Integer viewed) {
        this.viewed = viewed;
    }

}
