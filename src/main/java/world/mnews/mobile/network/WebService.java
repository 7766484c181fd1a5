package world.mnews.mobile.network;

import static world.mnews.mobile.network.ApiMethods.GET_BOOKMARKS;
import static world.mnews.mobile.network.ApiMethods.GET_CATEGORIES;
import static world.mnews.mobile.network.ApiMethods.GET_HOME_NEWS;
import static world.mnews.mobile.network.ApiMethods.GET_POSTS;
import static world.mnews.mobile.network.ApiMethods.GET_TAG_POSTS;
import static world.mnews.mobile.network.ApiMethods.GET_VIDEO;

import i.a.n_2;

import java.util.List;

import p.b2.f_2;
import p.b2.i_2;
import p.b2.s;
import p.b2.t;

import world.mnews.mobile.network.category.Category;
import world.mnews.mobile.network.news.NewsWrapper;
import world.mnews.mobile.network.post.PostWrapper;

/**
 * Endpoint paths come from ApiMethods and are resolved against the language-specific base URL
 * built in NetworkModule.retrofit.
 */
public interface WebService {

    @f_2(GET_HOME_NEWS)
    n_2<NewsWrapper> getHomeNews(@t("lang") String lang);

    /**
     * Arguments are in the order id, cookie, page. getTagPosts uses id, page, cookie, so callers
     * must not mix them up.
     */
    @f_2(GET_POSTS)
    i.a.n_2<PostWrapper> getPosts(@s("id") int categoryID,
                                  @i_2("cookie") String preloadedData,
                                  @t("page") int page);

    @f_2(GET_TAG_POSTS)
    i.a.n_2<PostWrapper> getTagPosts(@s("id") String tag,
                                     @t("page") int page, @i_2("cookie") String preloadedData);

    @f_2(GET_CATEGORIES)
    n_2<List<Category>> getCategories(@i_2("cookie") String preloadedData);

    /**
     * All ids go in one String under "id".
     */
    @f_2(GET_BOOKMARKS)
    i.a.f_2<PostWrapper> getBookmarks(@t("id") String ids,
                                      @i_2("cookie") String preloadedData);

    /**
     * GET_VIDEO already carries its own query string. page is added alongside it.
     */
    @f_2(GET_VIDEO)
    n_2<PostWrapper> getVideo(@t("page") int page,
                              @i_2("cookie") String preloadedData);

}
