/*
 * Relative endpoint paths for the WebService annotations, resolved against the Retrofit base URL;
 * each {id} is filled from a @Path parameter.
 */
package world.mnews.mobile.network;

public class ApiMethods {

    public static final String GET_HOME_NEWS = "api/get_mobile_index_page";
    public static final String GET_POSTS = "api/categories/{id}";
    public static final String GET_TAG_POSTS = "api/tags/{id}";
    public static final String GET_CATEGORIES = "api/categories";
    public static final String GET_BOOKMARKS = "api/get_mobile_posts";
    public static final String GET_VIDEO = "api/posts?type=video";
}
