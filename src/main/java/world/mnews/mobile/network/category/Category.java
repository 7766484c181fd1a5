/*
 * Filled by Gson from category JSON and rebuilt from a Parcel through CREATOR. writeToParcel and
 * the Parcel constructor must write and read id, then title, in the same order.
 */
package world.mnews.mobile.network.category;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a news category. Parcelable, so a category can travel in a fragment's arguments.
 */
public class Category implements Parcelable {

    /**
     * Android uses this to rebuild categories from a Parcel, for example out of a Bundle.
     */
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    /**
     * Boxed, so that List.remove(getId()) removes by value.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;

    protected Category(Parcel in) {
        // readValue pairs with writeValue below and restores a null id as null.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        title = in.readString();
    }

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(title);
    }
}
