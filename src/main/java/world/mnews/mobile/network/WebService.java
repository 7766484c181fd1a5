/*
 * Declares the HTTP GET calls that Retrofit implements from the paths in ApiMethods; the Gson
 * converter set up in NetworkModule parses responses into the wrapper and list types. Each call
 * returns an RxJava Single, except getBookmarks, which returns an Observable, and most calls also
 * send a cookie header value.
 */
package world.mnews.mobile.network;

import static world.mnews.mobile.network.ApiMethods.GET_BOOKMARKS;
import static world.mnews.mobile.network.ApiMethods.GET_CATEGORIES;
import static world.mnews.mobile.network.ApiMethods.GET_HOME_NEWS;
import static world.mnews.mobile.network.ApiMethods.GET_POSTS;
import static world.mnews.mobile.network.ApiMethods.GET_TAG_POSTS;
import static world.mnews.mobile.network.ApiMethods.GET_VIDEO;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

import world.mnews.mobile.network.category.Category;
import world.mnews.mobile.network.news.NewsWrapper;
import world.mnews.mobile.network.post.PostWrapper;

public interface WebService {

    @GET(GET_HOME_NEWS)
    Single<NewsWrapper> getHomeNews(@Query("lang") String lang);

    @GET(GET_POSTS)
    Single<PostWrapper> getPosts(@Path("id") int categoryID,
                                  @Header("cookie") String preloadedData,
                                  @Query("page") int page);

    /**
     * Parameter order differs from getPosts: page comes before the cookie value, so callers must
     * pass them in this order.
     */
    @GET(GET_TAG_POSTS)
    Single<PostWrapper> getTagPosts(@Path("id") String tag,
                                     @Query("page") int page, @Header("cookie") String preloadedData);

    @GET(GET_CATEGORIES)
    Single<List<Category>> getCategories(@Header("cookie") String preloadedData);

    @GET(GET_BOOKMARKS)
    Observable<PostWrapper> getBookmarks(@Query("id") String ids,
                                      @Header("cookie") String preloadedData);

    /**
     * The path already carries type=video in its query, and Retrofit adds the page parameter after
     * it.
     */
    @GET(GET_VIDEO)
    Single<PostWrapper> getVideo(@Query("page") int page,
                              @Header("cookie") String preloadedData);

}
