/*
 * Maps an image entry from JSON: a string id plus a nested Formats object that groups up to four
 * sized variants, large, medium, small and thumbnail, each as an ImageFormat. Gson fills both
 * levels from the annotated keys, and any variant missing from the payload stays null.
 */
package world.mnews.mobile.network.post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Image {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("formats")
    @Expose
    private Formats formats = null;

    public Formats getFormats() {
        return formats;
    }

    public String getId() {
        return id;
    }

    public void setFormats(Formats formats) {
        this.formats = formats;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Static nested class, so it can be created without an enclosing Image instance; each getter
     * returns null when its key was absent.
     */
    public static class Formats {

        @SerializedName("large")
        @Expose
        private ImageFormat large;
        @SerializedName("medium")
        @Expose
        private ImageFormat medium;
        @SerializedName("small")
        @Expose
        private ImageFormat small;
        @SerializedName("thumbnail")
        @Expose
        private ImageFormat thumbnail;

        public ImageFormat getLarge() {
            return large;
        }

        public ImageFormat getMedium() {
            return medium;
        }

        public ImageFormat getSmall() {
            return small;
        }

        public ImageFormat getThumbnail() {
            return thumbnail;
        }

        public void setLarge(ImageFormat large) {
            this.large = large;
        }

        public void setMedium(ImageFormat medium) {
            this.medium = medium;
        }

        public void setSmall(ImageFormat small) {
            this.small = small;
        }

        public void setThumbnail(ImageFormat thumbnail) {
            this.thumbnail = thumbnail;
        }

    }
}
