// A stand-in for the app's news API server, which can't be had here. It keeps a small invented
// data set in memory, in English ("en") and German ("de"), and answers the endpoints the app calls
// (categories, category/tag/video post pages, single posts, the home index, images) from it.
package newsserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public final class NewsServer {

    private static final int PAGE_SIZE = 5;
    private static final int POST_COUNT = 48;
    private static final int[] CATEGORY_IDS = {3, 7, 12, 15};
    private static final String[] TAG_SLUGS = {"economy", "science", "climate"};
    private static final String[] IMAGE_SIZES = {"large", "medium", "small", "thumbnail"};
    private static final String DEFAULT_LANGUAGE = "en";
    private static final String SITE = "https://cms.portal.example/";
    private static final DateTimeFormatter DATE_FORMAT =
            DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");
    private static final LocalDateTime NEWEST_DATE = LocalDateTime.of(2024, 5, 20, 18, 30, 0);
    /** A 2x2 solid blue PNG, served for every images/*.png path. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR42mOwylsKRAwQCgAizgU1CI7j"
                    + "zAAAAABJRU5ErkJggg==");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One post in one language; image URLs are built per request from the post id. */
    private record Post(int id, int categoryId, String type, List<String> tags, String date,
                        String url, String title, String excerpt) {
    }

    /** The whole data set in one language; posts are newest first. */
    private record Language(String code, Map<Integer, String> categories, Map<String, String> tags,
                            List<Post> posts, String dailyTitle, String dailyDescription) {
    }

    private final Map<String, Language> languages = new HashMap<>();
    private final HttpServer server;
    private final ExecutorService executor;

    private NewsServer(int port) throws IOException {
        languages.put("en", buildLanguage("en",
                new String[] {"World", "Economy", "Science", "Sports"},
                new String[] {"Economy", "Science", "Climate"},
                new String[] {"New plans announced", "Talks continue", "A quiet week",
                        "Record numbers", "Questions remain", "First results"},
                "no.", "A short invented summary: ", "Number of the day",
                "articles published today"));
        languages.put("de", buildLanguage("de",
                new String[] {"Welt", "Wirtschaft", "Wissenschaft", "Sport"},
                new String[] {"Wirtschaft", "Wissenschaft", "Klima"},
                new String[] {"Neue Pl\u00e4ne vorgestellt", "Gespr\u00e4che gehen weiter",
                        "Eine ruhige Woche", "Rekordzahlen", "Offene Fragen", "Erste Ergebnisse"},
                "Nr.", "Eine kurze erfundene Zusammenfassung: ", "Zahl des Tages",
                "heute ver\u00f6ffentlichte Artikel"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "news-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Binds 127.0.0.1 on the given port (0 = any free port) and starts serving. */
    public static NewsServer start(int port) {
        try {
            NewsServer newsServer = new NewsServer(port);
            newsServer.server.start();
            return newsServer;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The base URL, with a trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        NewsServer newsServer = start(port);
        System.out.println("News server running at " + newsServer.url());
    }

    // ----- data set -----

    /**
     * Post i (1..48) is in category CATEGORY_IDS[(i - 1) % 4], every 5th post is a video, and
     * posts carry the tags economy (i % 3 == 0), science (i % 6 == 1) and climate (i % 7 == 0).
     */
    private static Language buildLanguage(String code, String[] categoryTitles, String[] tagTitles,
                                          String[] phrases, String numberWord, String excerptPrefix,
                                          String dailyTitle, String dailyDescription) {
        Map<Integer, String> categories = new LinkedHashMap<>();
        for (int i = 0; i < CATEGORY_IDS.length; i++) {
            categories.put(CATEGORY_IDS[i], categoryTitles[i]);
        }
        Map<String, String> tags = new LinkedHashMap<>();
        for (int i = 0; i < TAG_SLUGS.length; i++) {
            tags.put(TAG_SLUGS[i], tagTitles[i]);
        }
        List<Post> posts = new ArrayList<>();
        for (int id = POST_COUNT; id >= 1; id--) {
            int categoryId = CATEGORY_IDS[(id - 1) % CATEGORY_IDS.length];
            List<String> postTags = new ArrayList<>();
            if (id % 3 == 0) {
                postTags.add("economy");
            }
            if (id % 6 == 1) {
                postTags.add("science");
            }
            if (id % 7 == 0) {
                postTags.add("climate");
            }
            String phrase = phrases[(id - 1) / CATEGORY_IDS.length % phrases.length];
            String title = categories.get(categoryId) + ": " + phrase
                    + " (" + numberWord + " " + id + ")";
            String date = NEWEST_DATE.minusMinutes((POST_COUNT - id) * 97L).format(DATE_FORMAT);
            String url = SITE + code + "/" + slug(title) + "/";
            String type = id % 5 == 0 ? "video" : "post";
            posts.add(new Post(id, categoryId, type, List.copyOf(postTags), date, url, title,
                    excerptPrefix + title + "."));
        }
        return new Language(code, categories, tags, List.copyOf(posts), dailyTitle,
                dailyDescription);
    }

    private static String slug(String text) {
        String plain = Normalizer.normalize(text, Normalizer.Form.NFD)
                .replaceAll("[^\\p{ASCII}]", "");
        return plain.toLowerCase().replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    }

    // ----- HTTP -----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"GET".equals(exchange.getRequestMethod())) {
                sendJson(exchange, 405, error("method not allowed"));
                return;
            }
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            if (path.matches("images/[^/]+\\.png")) {
                send(exchange, 200, "image/png", PNG);
                return;
            }
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String cookieLanguage = cookieLanguage(exchange);
            String host = exchange.getRequestHeaders().getFirst("Host");
            String base = host == null || host.isEmpty() ? url() : "http://" + host + "/";
            JsonElement answer = answer(path, query, cookieLanguage, base);
            if (answer == null) {
                sendJson(exchange, 404, error("not found"));
            } else {
                sendJson(exchange, 200, answer);
            }
        } catch (RuntimeException e) {
            sendJson(exchange, 500, error("internal error: " + e));
        } finally {
            exchange.close();
        }
    }

    /** Returns the JSON answer for an api path, or null when the path or the item is unknown. */
    private JsonElement answer(String path, Map<String, String> query, String cookieLanguage,
                               String base) {
        String[] parts = path.split("/");
        if (parts.length < 2 || parts.length > 3 || !parts[0].equals("api")) {
            return null;
        }
        Language lang = language(cookieLanguage);
        int page = parseInt(query.get("page"), 1);
        String endpoint = parts.length == 3 ? parts[1] + "/*" : parts[1];
        switch (endpoint) {
            case "categories": {
                JsonArray categories = new JsonArray();
                lang.categories().keySet().forEach(id -> categories.add(categoryJson(lang, id)));
                return categories;
            }
            case "categories/*": {
                int categoryId = parseInt(parts[2], -1);
                if (!lang.categories().containsKey(categoryId)) {
                    return null;
                }
                return postPage(lang, base, post -> post.categoryId() == categoryId, page,
                        categoryJson(lang, categoryId), null);
            }
            case "tags/*": {
                String slug = parts[2];
                if (!lang.tags().containsKey(slug)) {
                    return null;
                }
                return postPage(lang, base, post -> post.tags().contains(slug), page, null,
                        tagJson(lang, slug));
            }
            case "get_mobile_posts": {
                int id = parseInt(query.get("id"), -1);
                boolean known = lang.posts().stream().anyMatch(post -> post.id() == id);
                return known ? postPage(lang, base, post -> post.id() == id, 1, null, null) : null;
            }
            case "posts": {
                String type = query.get("type");
                return postPage(lang, base, post -> type == null || post.type().equals(type), page,
                        null, null);
            }
            case "get_mobile_index_page": {
                String queryLanguage = query.get("lang");
                boolean known = languages.containsKey(queryLanguage);
                return indexPage(known ? language(queryLanguage) : lang, base);
            }
            default:
                return null;
        }
    }

    private Language language(String code) {
        return languages.getOrDefault(code, languages.get(DEFAULT_LANGUAGE));
    }

    /** A PostWrapper holding page {@code page} (1-based) of the posts matching {@code filter}. */
    private static JsonObject postPage(Language lang, String base, Predicate<Post> filter, int page,
                                       JsonObject category, JsonObject tag) {
        List<Post> matching = lang.posts().stream().filter(filter).toList();
        int from = Math.min((Math.max(page, 1) - 1) * PAGE_SIZE, matching.size());
        List<Post> pagePosts = matching.subList(from, Math.min(from + PAGE_SIZE, matching.size()));
        JsonObject wrapper = new JsonObject();
        wrapper.addProperty("status", "ok");
        wrapper.addProperty("count", pagePosts.size());
        wrapper.addProperty("count_total", matching.size());
        wrapper.addProperty("pages", (matching.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        if (category != null) {
            wrapper.add("category", category);
        }
        if (tag != null) {
            wrapper.add("tag", tag);
        }
        JsonArray posts = new JsonArray();
        pagePosts.forEach(post -> posts.add(postJson(lang, base, post)));
        wrapper.add("posts", posts);
        return wrapper;
    }

    /** A NewsWrapper: newest post per category as popular news, then the newest posts. */
    private static JsonObject indexPage(Language lang, String base) {
        List<Post> posts = lang.posts();
        JsonArray popular = new JsonArray();
        for (int categoryId : lang.categories().keySet()) {
            posts.stream().filter(post -> post.categoryId() == categoryId).findFirst()
                    .ifPresent(post -> popular.add(newsJson(lang, base, post)));
        }
        JsonArray last = new JsonArray();
        posts.subList(0, 6).forEach(post -> last.add(newsJson(lang, base, post)));
        JsonArray videos = new JsonArray();
        posts.stream().filter(post -> post.type().equals("video"))
                .forEach(post -> videos.add(newsJson(lang, base, post)));
        JsonArray feed = new JsonArray();
        posts.subList(6, 14).forEach(post -> feed.add(newsJson(lang, base, post)));

        String newestDay = posts.get(0).date().substring(0, 10);
        long today = posts.stream().filter(post -> post.date().startsWith(newestDay)).count();
        JsonObject number = new JsonObject();
        number.addProperty("id", 0);
        number.addProperty("url", SITE + lang.code() + "/");
        number.addProperty("title", lang.dailyTitle());
        number.addProperty("date", posts.get(0).date());
        number.addProperty("number", String.valueOf(today));
        number.addProperty("descr_number", lang.dailyDescription());
        JsonArray daily = new JsonArray();
        daily.add(number);

        JsonObject wrapper = new JsonObject();
        wrapper.add("popularNews", popular);
        wrapper.add("lastNews", last);
        wrapper.add("dailyNumber", daily);
        wrapper.add("videoNews", videos);
        wrapper.add("newsFeed", feed);
        wrapper.addProperty("success", true);
        wrapper.addProperty("status", "ok");
        return wrapper;
    }

    private static JsonObject postJson(Language lang, String base, Post post) {
        JsonObject json = new JsonObject();
        json.addProperty("id", post.id());
        json.addProperty("url", post.url());
        json.addProperty("title", post.title());
        json.addProperty("date", post.date());
        json.addProperty("excerpt", post.excerpt());
        json.addProperty("thumbnail", imageUrl(base, post.id(), "thumbnail"));
        json.addProperty("type", post.type());
        JsonObject formats = new JsonObject();
        for (String size : IMAGE_SIZES) {
            JsonObject format = new JsonObject();
            format.addProperty("url", imageUrl(base, post.id(), size));
            formats.add(size, format);
        }
        JsonObject image = new JsonObject();
        image.addProperty("id", "img-" + post.id());
        image.add("formats", formats);
        JsonArray images = new JsonArray();
        images.add(image);
        json.add("images", images);
        JsonArray categories = new JsonArray();
        categories.add(categoryJson(lang, post.categoryId()));
        json.add("categories", categories);
        JsonArray tags = new JsonArray();
        post.tags().forEach(slug -> tags.add(tagJson(lang, slug)));
        json.add("tags", tags);
        return json;
    }

    private static JsonObject newsJson(Language lang, String base, Post post) {
        JsonObject json = new JsonObject();
        json.addProperty("id", post.id());
        json.addProperty("url", post.url());
        json.addProperty("title", post.title());
        json.addProperty("categoryName", lang.categories().get(post.categoryId()));
        json.addProperty("categoryId", post.categoryId());
        json.addProperty("date", post.date());
        json.addProperty("photo", imageUrl(base, post.id(), "large"));
        json.addProperty("description", post.excerpt());
        return json;
    }

    private static JsonObject categoryJson(Language lang, int id) {
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        json.addProperty("title", lang.categories().get(id));
        return json;
    }

    private static JsonObject tagJson(Language lang, String slug) {
        JsonObject json = new JsonObject();
        json.addProperty("title", lang.tags().get(slug));
        json.addProperty("slug", slug);
        return json;
    }

    private static String imageUrl(String base, int postId, String size) {
        return base + "images/post-" + postId + "-" + size + ".png";
    }

    private static JsonObject error(String message) {
        JsonObject json = new JsonObject();
        json.addProperty("status", "error");
        json.addProperty("error", message);
        return json;
    }

    /** The language from a "pll_language=xx" cookie, or null when there is none. */
    private static String cookieLanguage(HttpExchange exchange) {
        List<String> cookies = exchange.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String cookie : header.split(";")) {
                    String[] pair = cookie.trim().split("=", 2);
                    if (pair.length == 2 && pair[0].equals("pll_language")) {
                        return pair[1].trim();
                    }
                }
            }
        }
        return null;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                String value = parts.length == 2 ? parts[1] : "";
                query.putIfAbsent(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static int parseInt(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static void sendJson(HttpExchange exchange, int status, JsonElement body)
            throws IOException {
        send(exchange, status, "application/json; charset=utf-8",
                GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
