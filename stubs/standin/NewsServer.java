package standin;

import static standin.StandIns.json;
import static standin.StandIns.number;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the news backend: the host lookup hosts (`v1/host`) and the backend they hand out (this server's base).
 * It serves, from the JSON of its data folder's `news/` (articles.json with the feed's match entries, categories.json,
 * publishers.json, podcasts.json, feed_config.json): the device id, the feed config, the categories manifest and its
 * cities, the main, category and city feeds (refresh and load-more pages over the entries it holds, kept per user),
 * related articles, an entry by its id (`v1/news/entry/ID`, in the feed's form), speed dials, the publisher page
 * search, the IP city, the native push pick, podcasts, the article
 * pages (`a/ID`, HTML), and the pictures (`img/NAME.png`, computed) and audio (`audio/NAME.wav`, computed) its data
 * names; it keeps the event batches the app uploads and the push tokens it registers. The data's relative URLs are resolved against the base; its own
 * fields (`publisher_id`, `city`, `age_minutes`, `body`) are joined or computed into the app's shapes.
 */
public final class NewsServer extends Dispatcher {
    private static final int MAIN_PAGE = 8;
    private static final int CATEGORY_PAGE = 4;
    private static final int PUBLISHER_PAGE = 10;
    private static final int RELATED_COUNT = 4;
    private static final String SESSION = "news_session";
    private static final int EVERGREEN_COUNT = 3;

    private final HttpUrl base;
    private final JSONArray entries;
    private final JSONArray publishers;
    private final JSONObject manifest;
    private final JSONObject feedConfig;
    private final JSONObject podcasts;
    private final long started = System.currentTimeMillis() / 1000;
    private final AtomicLong requestIds = new AtomicLong();
    /** The next entry of each user's feed ("user feed"), for the next refresh or load-more. */
    private final Map<String, Integer> cursors = new ConcurrentHashMap<>();
    /** The article (its place among the articles) each user was last sent as a push pick. */
    private final Map<String, Integer> pushPicks = new ConcurrentHashMap<>();
    /** The times (s) at which each user was sent a push, for the unread count. */
    private final Map<String, List<Long>> pushTimes = new ConcurrentHashMap<>();
    /** The articles each user was sent as evergreen pushes (v1/news/nativepush/evergreen). */
    private final Map<String, Set<String>> evergreenSent = new ConcurrentHashMap<>();
    private final Set<String> sessions = ConcurrentHashMap.newKeySet();
    /** The event batches (log_session_events) and session infos (log_session_info) the app sent, oldest first. */
    public final List<JSONObject> eventBatches = new CopyOnWriteArrayList<>();
    /** The push values the app registered (v1/news/push_registration), by their type ("token"). */
    public final Map<String, String> pushRegistrations = new ConcurrentHashMap<>();
    /** The bodies of the push events the app sent (v1/news/push_track), oldest first. */
    public final List<String> pushEvents = new CopyOnWriteArrayList<>();

    public NewsServer(File data, HttpUrl base) {
        this.base = base;
        File folder = new File(data, "news");
        try {
            entries = new JSONArray(read(folder, "articles.json"));
            publishers = new JSONArray(read(folder, "publishers.json"));
            manifest = new JSONObject(read(folder, "categories.json"));
            feedConfig = new JSONObject(read(folder, "feed_config.json"));
            // Posts' media go to the social stand-in's upload route.
            feedConfig.put("clip_upload_host", base.resolve("social/v1/upload").toString());
            podcasts = new JSONObject(read(folder, "podcasts.json"));
        } catch (IOException | JSONException e) {
            throw new IllegalArgumentException("news data in " + folder, e);
        }
    }

    private static String read(File folder, String name) throws IOException {
        return new String(Files.readAllBytes(new File(folder, name).toPath()), StandardCharsets.UTF_8);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = HttpUrl.get("http://request" + request.getPath());
        String path = url.encodedPath();
        path = path.startsWith(base.encodedPath()) ? path.substring(base.encodedPath().length()) : path.substring(1);
        try {
            MockResponse answer = answer(request, url, path);
            if (answer == null) {
                return new MockResponse().setResponseCode(404);
            }
            String session = cookie(request);
            if (session == null || !sessions.contains(session)) {
                session = UUID.randomUUID().toString();
                sessions.add(session);
                answer.addHeader("Set-Cookie", SESSION + "=" + session + "; Max-Age=86400; Path=/");
            }
            return answer;
        } catch (JSONException | IOException e) {
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    private MockResponse answer(RecordedRequest request, HttpUrl url, String path) throws JSONException, IOException {
        switch (path) {
            case "v1/host":
                return json(new JSONObject().put("backend_url", base.toString()).put("api_path", base.toString()));
            case "device_id":
                return json(new JSONObject().put("device_id", "device-" + UUID.randomUUID()));
            case "v1/config/feed":
                return json(feedConfig);
            case "v1/category/manifestv2":
                return json(manifest);
            case "v1/news/main":
                return feed(request, url, "main", MAIN_PAGE);
            case "v1/news/speed_dials":
                JSONArray dials = new JSONArray();
                for (int i = 0; i < publishers.length(); i++) {
                    dials.put(publisher(publishers.getJSONObject(i).getString("publisher_id")));
                }
                return json(new JSONObject().put("articles", dials));
            case "v1/news/search":
                return search(url);
            case "v1/localnews/city/locate_v2":
                return locate(url.queryParameter("country"));
            case "v1/news/nativepush/personality":
                return pushPick(user(request, url));
            case "v1/news/nativepush/evergreen":
                return evergreen(user(request, url), new JSONObject(request.getBody().readUtf8()));
            case "v1/news/nativepush/unread":
                return pushUnread(user(request, url), number(url.queryParameter("ts"), 0));
            case "v1/news/publisher/category":
                return publisherPage(number(url.queryParameter("page"), 1));
            case "v1/news/push_track":
                pushEvents.add(request.getBody().readUtf8());
                return json(new JSONObject());
            case "log_session_events":
            case "log_session_info":
                JSONObject batch = new JSONObject(request.getBody().readUtf8());
                eventBatches.add(batch);
                return json(new JSONObject());
            case "v1/news/push_registration":
                JSONObject registration = new JSONObject(request.getBody().readUtf8());
                pushRegistrations.put(registration.getString("type"), registration.getString("token"));
                return json(new JSONObject().put("type", registration.getString("type")));
            case "podcast/categories":
                JSONArray categories = new JSONArray();
                JSONArray known = podcasts.getJSONArray("categories");
                for (int i = 0; i < known.length(); i++) {
                    categories.put(podcastCategory(known.getJSONObject(i)));
                }
                return json(new JSONObject().put("data", new JSONObject().put("list", categories)));
            case "podcast/category":
                JSONObject category = podcastCategory(url.queryParameter("id"));
                return category == null ? null : json(new JSONObject().put("data", podcastCategory(category)));
            case "podcast/episodes":
                return episodes(url);
            default:
                break;
        }
        if (path.startsWith("v1/news/category/")) {
            String id = path.substring("v1/news/category/".length());
            return feed(request, url, id, CATEGORY_PAGE);
        } else if (path.startsWith("v1/related/")) {
            return related(path.substring("v1/related/".length()));
        } else if (path.startsWith("v1/news/entry/")) {
            JSONObject entry = article("news_entry_id", path.substring("v1/news/entry/".length()));
            return entry == null ? null : page(List.of(entry));
        } else if (path.startsWith("a/")) {
            return articlePage(path.substring(2));
        } else if (path.startsWith("img/") && path.endsWith(".png")) {
            return picture(url, path);
        } else if (path.startsWith("audio/") && path.endsWith(".wav")) {
            return Media.tone(1);
        }
        return null;
    }

    /** The news session the request's cookie names (the app may send it quoted), or null. */
    private static String cookie(RecordedRequest request) {
        for (String header : request.getHeaders().values("Cookie")) {
            for (String cookie : header.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(SESSION)) {
                    return pair[1].replace("\"", "");
                }
            }
        }
        return null;
    }

    /** Who asks: the news device id the request names, else its session. */
    private static String user(RecordedRequest request, HttpUrl url) {
        String uid = url.queryParameter("uid");
        return uid != null && !uid.isEmpty() ? uid : String.valueOf(cookie(request));
    }

    /**
     * One page of a feed: the main feed holds every entry, a category its entries, a city's id the articles of that
     * city. A refresh gives the entries after those the user was last sent (from the top again once all were sent); a
     * load-more the next page, empty at the end.
     */
    private MockResponse feed(RecordedRequest request, HttpUrl url, String feed, int pageSize) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            if (feed.equals("main") || feed.equals(entry.optString("category")) || feed.equals(entry.optString("city"))) {
                list.add(entry);
            }
        }
        boolean refresh = "refresh".equals(url.queryParameter("action"));
        int[] shown = new int[2];
        cursors.compute(user(request, url) + " " + feed, (key, next) -> {
            int start = next == null || refresh && next >= list.size() ? 0 : next;
            shown[1] = Math.min(list.size(), start + pageSize);
            shown[0] = Math.min(start, shown[1]);
            return Math.max(start, shown[1]);
        });
        return page(list.subList(shown[0], shown[1]));
    }

    private MockResponse page(List<JSONObject> list) throws JSONException {
        JSONArray articles = new JSONArray();
        for (JSONObject entry : list) {
            articles.put(shown(entry));
        }
        return json(new JSONObject().put("request_id", "r" + requestIds.incrementAndGet()).put("articles", articles));
    }

    /** The entry as the app reads it: URLs on this server, its publisher, times from now. */
    private JSONObject shown(JSONObject entry) throws JSONException {
        JSONObject shown = new JSONObject(entry.toString());
        long now = System.currentTimeMillis() / 1000;
        long time = started - entry.optLong("age_minutes") * 60;
        for (String field : new String[] {"age_minutes", "body", "city", "publisher_id"}) {
            shown.remove(field);
        }
        if (entry.optString("type").equals("match")) {
            shown.put("start_time", time);
            if (entry.optString("status").equals("live")) {
                shown.put("played_time", now - time);
            }
            JSONArray teams = shown.optJSONArray("teams");
            for (int i = 0; teams != null && i < teams.length(); i++) {
                resolve(teams.getJSONObject(i), "logo");
            }
            return shown;
        }
        resolve(shown, "original_url");
        resolve(shown, "thumbnail");
        shown.put("publish_timestamp", time);
        JSONObject publisher = publisher(entry.optString("publisher_id"));
        if (publisher != null) {
            shown.put("publisher_info", publisher);
            shown.put("source_name", publisher.getString("publisher_name"));
        }
        return shown;
    }

    private void resolve(JSONObject json, String field) throws JSONException {
        if (json.has(field)) {
            json.put(field, base.resolve(json.getString(field)).toString());
        }
    }

    /** A page (from 1) of an edit-feed source category's publishers: the known publishers, PUBLISHER_PAGE a page. */
    private MockResponse publisherPage(int page) throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = Math.max(0, page - 1) * PUBLISHER_PAGE; i < publishers.length() && list.length() < PUBLISHER_PAGE; i++) {
            list.put(publisher(publishers.getJSONObject(i).getString("publisher_id")));
        }
        return json(new JSONObject().put("request_id", UUID.randomUUID().toString()).put("publishers", list));
    }

    private JSONObject publisher(String id) throws JSONException {
        for (int i = 0; i < publishers.length(); i++) {
            if (publishers.getJSONObject(i).getString("publisher_id").equals(id)) {
                JSONObject publisher = new JSONObject(publishers.getJSONObject(i).toString());
                resolve(publisher, "publisher_logo");
                return publisher;
            }
        }
        return null;
    }

    private JSONObject article(String field, String value) throws JSONException {
        for (int i = 0; i < entries.length(); i++) {
            if (value.equals(entries.getJSONObject(i).optString(field))) {
                return entries.getJSONObject(i);
            }
        }
        return null;
    }

    /** The articles after the entry in its category (round to the start), up to RELATED_COUNT. */
    private MockResponse related(String entryId) throws JSONException {
        JSONObject read = article("news_entry_id", entryId);
        if (read == null) {
            return null;
        }
        List<JSONObject> same = new ArrayList<>();
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            if (entry.optString("type").equals("normal") && entry.optString("category").equals(read.optString("category"))) {
                same.add(entry);
            }
        }
        int at = same.indexOf(read);
        List<JSONObject> related = new ArrayList<>();
        for (int i = 1; i < same.size() && related.size() < RELATED_COUNT; i++) {
            related.add(same.get((at + i) % same.size()));
        }
        return page(related);
    }

    /** A page (page_no from 0, page_size) of the articles of the publisher, and of those whose title or publisher has the query. */
    private MockResponse search(HttpUrl url) throws JSONException {
        String publisherId = url.queryParameter("publisher_id");
        String query = url.queryParameter("query") == null ? "" : url.queryParameter("query").toLowerCase(Locale.ROOT);
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            JSONObject publisher = publisher(entry.optString("publisher_id"));
            if (entry.optString("type").equals("normal") && (publisherId == null || publisherId.equals(entry.optString("publisher_id")))
                    && (entry.getString("title").toLowerCase(Locale.ROOT).contains(query)
                    || publisher != null && publisher.getString("publisher_name").toLowerCase(Locale.ROOT).contains(query))) {
                found.add(entry);
            }
        }
        int size = parse(url.queryParameter("page_size"), 20);
        int start = Math.min(found.size(), parse(url.queryParameter("page_no"), 0) * size);
        return page(found.subList(start, Math.min(found.size(), start + size)));
    }

    private static int parse(String number, int otherwise) {
        return Math.max(0, number(number, otherwise));
    }

    /** The city of the request's country (its IP's, to this server), else the first the server knows. */
    private MockResponse locate(String country) throws JSONException {
        JSONArray cities = manifest.getJSONArray("city_list");
        JSONObject city = cities.getJSONObject(0);
        for (int i = cities.length() - 1; i >= 0; i--) {
            if (cities.getJSONObject(i).optString("country").equalsIgnoreCase(country)) {
                city = cities.getJSONObject(i);
            }
        }
        return json(new JSONObject().put("ip_cities", new JSONArray().put(city)));
    }

    /** The user's next article, in the feed's order, as a push (FCM data: its "extra" JSON text and its uri). */
    private MockResponse pushPick(String user) throws JSONException {
        List<JSONObject> articles = normalArticles();
        int pick = pushPicks.merge(user, 0, (last, first) -> (last + 1) % articles.size());
        return json(new JSONObject().put("data", push(user, articles.get(pick))));
    }

    /** The feed's articles (its entries of type normal), in the feed's order. */
    private List<JSONObject> normalArticles() throws JSONException {
        List<JSONObject> articles = new ArrayList<>();
        for (int i = 0; i < entries.length(); i++) {
            if (entries.getJSONObject(i).optString("type").equals("normal")) {
                articles.add(entries.getJSONObject(i));
            }
        }
        return articles;
    }

    /**
     * An article as a push's data, sent to the user now (for the unread count): its extra (id, title, first paragraph,
     * picture) and the address it opens.
     */
    private JSONObject push(String user, JSONObject entry) throws JSONException {
        pushTimes.computeIfAbsent(user, key -> new CopyOnWriteArrayList<>()).add(System.currentTimeMillis() / 1000);
        JSONObject article = shown(entry);
        JSONObject extra = new JSONObject().put("id", article.getString("news_entry_id")).put("title", article.getString("title"))
                .put("text", entry.getJSONArray("body").getString(0)).put("flags", "16");
        if (article.has("thumbnail")) {
            extra.put("large_icon", article.getString("thumbnail"));
        }
        String uri = HttpUrl.get("http://dashboard").newBuilder().addQueryParameter("type", "normal")
                .addQueryParameter("news_entry_id", article.getString("news_entry_id"))
                .addQueryParameter("original_url", article.getString("original_url")).build().toString()
                .replaceFirst("http://dashboard/", "opera://dashboard");
        return new JSONObject().put("extra", extra.toString()).put("uri", uri);
    }

    /**
     * The evergreen pushes for the reader's languages (the articles name none: each is in the edition's): the oldest
     * articles the user was not sent as evergreen yet and the app's shown ids don't name, EVERGREEN_COUNT at most, each as
     * a push; none for no language. The shown ids it sent are acknowledged.
     */
    private MockResponse evergreen(String user, JSONObject body) throws JSONException {
        JSONArray languages = body.optJSONArray("languages");
        JSONArray shownIds = body.optJSONArray("shown_news_entry_ids");
        String shown = shownIds == null ? "[]" : shownIds.toString();
        List<JSONObject> articles = normalArticles();
        articles.removeIf(article -> shown.contains("\"" + article.optString("news_entry_id") + "\""));
        articles.sort((a, b) -> Long.compare(b.optLong("age_minutes"), a.optLong("age_minutes")));
        Set<String> sent = evergreenSent.computeIfAbsent(user, key -> ConcurrentHashMap.newKeySet());
        JSONArray data = new JSONArray();
        for (int i = 0; i < articles.size() && languages != null && languages.length() > 0 && data.length() < EVERGREEN_COUNT; i++) {
            if (sent.add(articles.get(i).getString("news_entry_id"))) {
                data.put(push(user, articles.get(i)));
            }
        }
        return json(new JSONObject().put("data", data).put("shown_news_entry_ids_acked", shownIds != null));
    }

    /** How many pushes the user was sent after ts (s). */
    private MockResponse pushUnread(String user, long ts) throws JSONException {
        long unread = pushTimes.getOrDefault(user, List.of()).stream().filter(time -> time > ts).count();
        return json(new JSONObject().put("data", new JSONObject().put("unread_num", unread)));
    }

    private JSONObject podcastCategory(String id) throws JSONException {
        JSONArray categories = podcasts.getJSONArray("categories");
        for (int i = 0; i < categories.length(); i++) {
            if (categories.getJSONObject(i).getString("id").equals(id)) {
                return categories.getJSONObject(i);
            }
        }
        return null;
    }

    /** The category with its picture on this server and its count of episodes. */
    private JSONObject podcastCategory(JSONObject category) throws JSONException {
        JSONObject shown = new JSONObject(category.toString());
        resolve(shown, "image_url");
        int count = 0;
        JSONArray episodes = podcasts.getJSONArray("episodes");
        for (int i = 0; i < episodes.length(); i++) {
            count += episodes.getJSONObject(i).getString("category_id").equals(category.getString("id")) ? 1 : 0;
        }
        return shown.put("count", count);
    }

    /**
     * The episodes of the channel (a podcast category; any other channel has them all); a load-more (refresh=false)
     * those after the episode it names.
     */
    private MockResponse episodes(HttpUrl url) throws JSONException {
        String channel = url.queryParameter("channel_id");
        JSONArray all = podcasts.getJSONArray("episodes");
        boolean known = podcastCategory(channel) != null;
        String after = "false".equals(url.queryParameter("refresh")) ? url.queryParameter("episode_id") : null;
        JSONArray list = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject episode = new JSONObject(all.getJSONObject(i).toString());
            if (known && !episode.getString("category_id").equals(channel)) {
                continue;
            }
            if (after != null) {
                after = episode.getString("id").equals(after) ? null : after;
                continue;
            }
            episode.put("category_name", podcastCategory(episode.getString("category_id")).getString("name"));
            for (String field : new String[] {"icons", "audio_urls"}) {
                JSONArray urls = episode.getJSONArray(field);
                for (int u = 0; u < urls.length(); u++) {
                    urls.put(u, base.resolve(urls.getString(u)).toString());
                }
            }
            list.put(episode);
        }
        return json(new JSONObject().put("request_id", "r" + requestIds.incrementAndGet()).put("data", new JSONObject().put("list", list)));
    }

    /** The article's page: its title, publisher, picture and body text. */
    private MockResponse articlePage(String newsId) throws JSONException {
        JSONObject entry = article("news_id", newsId);
        if (entry == null) {
            return null;
        }
        JSONObject article = shown(entry);
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(article.getString("title"))).append("</title></head><body><article><h1>")
                .append(escape(article.getString("title"))).append("</h1><p>").append(escape(article.optString("source_name")))
                .append("</p>");
        if (article.has("thumbnail")) {
            html.append("<img src=\"").append(article.getString("thumbnail")).append("\" alt=\"\">");
        }
        JSONArray body = entry.getJSONArray("body");
        for (int i = 0; i < body.length(); i++) {
            html.append("<p>").append(escape(body.getString(i))).append("</p>");
        }
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(html.append("</article></body></html>").toString());
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A placeholder picture in the size asked for (w, h): one solid colour, told apart by the picture's name. */
    private static MockResponse picture(HttpUrl url, String path) {
        int width = Math.min(1600, parse(url.queryParameter("w"), 0));
        int height = Math.min(1600, parse(url.queryParameter("h"), 0));
        return Media.picture(width > 0 ? width : 64, height > 0 ? height : 64, 0x404040 | (path.hashCode() & 0xbfbfbf));
    }
}
