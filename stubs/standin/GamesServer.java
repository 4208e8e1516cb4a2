package standin;

import static standin.StandIns.json;
import static standin.StandIns.number;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stands in for the games center's server (AidProvider's hosts: games.example, in./ru./eu.games.example). Under
 * /gamecenter/open/ it answers the games SDK's requests: the game list (paged, with hasMore), the pop-up and game
 * rankings, a game's detail, the home config, the A/B and parser configs, the CDN zip map and the event tracker's
 * token. Under /games/ it serves the games themselves: each game's page (a small playable HTML page), icon and cover.
 * The games and settings come from games.json in the data folder, the files from its games/ folder; each fetch of a
 * game's page counts a play, and the rankings follow the plays counted.
 */
public final class GamesServer extends Dispatcher {
    private static final String API = "/gamecenter/open/";
    private static final String FILES = "/games/";

    private final File folder;
    private final HttpUrl base;
    private final JsonObject settings;
    private final List<JsonObject> games = new ArrayList<>();
    private final Map<String, Integer> plays = new HashMap<>();
    /** The user id the event tracker's tokens carry: one user, this machine's. */
    private final String lid = UUID.randomUUID().toString();

    public GamesServer(File data, HttpUrl base) {
        this.folder = new File(data, "games");
        this.base = base;
        settings = StandIns.read(data, "games.json");
        for (JsonElement game : settings.getAsJsonArray("games")) {
            games.add(game.getAsJsonObject());
        }
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        if (path.startsWith(FILES)) {
            return file(path.substring(FILES.length()));
        }
        if (!path.startsWith(API)) {
            return new MockResponse().setResponseCode(404);
        }
        // The SDK sends its parameters as a form (the game list) or in the query (the rest).
        HttpUrl params = "POST".equals(request.getMethod())
                ? HttpUrl.get("http://form/?" + request.getBody().clone().readUtf8()) : url;
        switch (path.substring(API.length())) {
            case "random/gameList":
                return json(page(number(params.queryParameter("page"), 0), number(params.queryParameter("size"), settings.get("pageSize").getAsInt())));
            case "home/popup/rank":
                return json(docs(ranked(number(params.queryParameter("gameNum"), games.size())), false));
            case "rank/game":
                return json(docs(ranked(games.size()), false));
            case "game/detail":
                return json(docs(withId(params.queryParameter("gameId")), false));
            case "config":
                return json(config());
            case "ab/config": {
                JsonObject ab = new JsonObject();
                ab.addProperty("ab_list", settings.getAsJsonObject("config").get("abList").getAsString());
                return json(ab);
            }
            case "parser/config":
                return json(settings.getAsJsonObject("config").get("parser"));
            case "cdn/zipMap":
                return json(zipMap());
            case "pubsub/token":
                return json(token());
            default:
                return new MockResponse().setResponseCode(404);
        }
    }

    /** A game as the SDK reads it (GameItem): the data's fields, with the page, icon and cover as this server's addresses. */
    private JsonObject item(JsonObject game) {
        JsonObject item = game.deepCopy();
        item.remove("page");
        item.remove("cover");
        item.addProperty("url", address(game.get("page").getAsString()));
        item.addProperty("icon", address(game.get("icon").getAsString()));
        if (game.has("cover")) {
            item.addProperty("videoPic", address(game.get("cover").getAsString()));
        }
        return item;
    }

    private String address(String file) {
        return base.resolve(FILES + file).toString();
    }

    private static JsonObject docs(List<JsonObject> items, boolean hasMore) {
        JsonObject answer = new JsonObject();
        JsonArray docs = new JsonArray();
        items.forEach(docs::add);
        answer.add("docs", docs);
        answer.addProperty("hasMore", hasMore);
        return answer;
    }

    /** The games of one page (0 is the first), in the data's order; hasMore tells whether a later page holds any. */
    private JsonObject page(int page, int size) {
        int from = Math.min(Math.max(page, 0) * Math.max(size, 1), games.size());
        int to = Math.min(from + Math.max(size, 1), games.size());
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject game : games.subList(from, to)) {
            items.add(item(game));
        }
        return docs(items, to < games.size());
    }

    /** The most played games first (the data's order among equals), at most count of them. */
    private List<JsonObject> ranked(int count) {
        List<JsonObject> order = new ArrayList<>(games);
        order.sort((a, b) -> plays.getOrDefault(id(b), 0) - plays.getOrDefault(id(a), 0));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject game : order.subList(0, Math.min(Math.max(count, 0), order.size()))) {
            items.add(item(game));
        }
        return items;
    }

    private List<JsonObject> withId(String id) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject game : games) {
            if (id(game).equals(id)) {
                items.add(item(game));
            }
        }
        return items;
    }

    private static String id(JsonObject game) {
        return game.get("docid").getAsString();
    }

    /** The home config (ConfigData): the data's pop-up switches, with the listed games of the pop-ups in full. */
    private JsonObject config() {
        JsonObject config = settings.getAsJsonObject("config");
        JsonObject answer = new JsonObject();
        answer.add("homeGamePopup", config.get("homeGamePopup"));
        answer.add("popGamePopup", config.get("popGamePopup"));
        answer.add("guidedPopupAuto", config.get("guidedPopupAuto"));
        JsonArray listed = new JsonArray();
        for (JsonElement id : config.getAsJsonArray("insGames")) {
            withId(id.getAsString()).forEach(listed::add);
        }
        answer.add("insGameList", listed);
        return answer;
    }

    /** The CDN zip map (CdnZipMap): the zips of the games that have one (a cdnZipAcc), and the accelerator config. */
    private JsonObject zipMap() {
        JsonObject zips = new JsonObject();
        for (JsonObject game : games) {
            if (game.has("cdnZipAcc")) {
                zips.add(id(game), game.get("cdnZipAcc"));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("zipMap", zips);
        answer.add("accConfig", settings.getAsJsonObject("config").get("accConfig"));
        return answer;
    }

    /** A new event tracker token (PubsubTokenData), valid for the data's minutes, with the pop-up settings. */
    private JsonObject token() {
        JsonObject data = settings.getAsJsonObject("token");
        long now = System.currentTimeMillis();
        long expires = now + data.get("minutes").getAsLong() * 60_000L;
        JsonObject answer = new JsonObject();
        answer.addProperty("tokenValue", UUID.randomUUID().toString());
        answer.add("topic", data.get("topic"));
        answer.addProperty("expirationTimeMillis", expires);
        answer.addProperty("systemTimeMillis", now);
        answer.addProperty("lid", lid);
        answer.add("bpkgs", new JsonArray());
        answer.add("webComponents", data.get("webComponents"));
        answer.add("homeOptimize", data.get("homeOptimize"));
        answer.add("sdkOpenGc", data.get("sdkOpenGc"));
        answer.add("popupOn", data.get("popupOn"));
        JsonObject popup = new JsonObject();
        popup.addProperty("popupUrl", address(data.get("popupPage").getAsString()));
        popup.add("screenEnable", data.get("screenPopup"));
        popup.add("guideEnable", data.get("guidePopup"));
        answer.add("popup", popup);
        return answer;
    }

    /** A file of the games folder; a game's page counts a play of that game. */
    private MockResponse file(String name) {
        File file = new File(folder, name);
        if (!name.matches("[A-Za-z0-9._-]+") || name.startsWith(".") || !file.isFile()) {
            return new MockResponse().setResponseCode(404);
        }
        for (JsonObject game : games) {
            if (game.get("page").getAsString().equals(name)) {
                plays.merge(id(game), 1, Integer::sum);
            }
        }
        String type = name.endsWith(".html") ? "text/html; charset=utf-8"
                : name.endsWith(".png") ? "image/png" : "application/octet-stream";
        try {
            return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(Files.readAllBytes(file.toPath())));
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500);
        }
    }
}
