package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the clips server ("clip/..." paths on the news backend's base): clips for you, a clip, its related
 * clips, up next and cinema pages, clips of followed users and of a user, a search of the clips' texts, the clip configuration, and each clip's
 * media under its own base ("clip/media/ID.wav", a short tone the player reads without a decoder, and "ID.png", its
 * thumbnail in the clip's colour). Each clip's share text is its link here ("clip/ID"). Clips, their configuration and
 * order come from social/clips.json in the data folder;
 * authors, likes, follows and comment counts from the SocialServer of the same folder; views are counted here.
 */
public final class ClipsServer extends Dispatcher {
    private static final int PAGE = 10;

    private final File data;
    private final HttpUrl base;
    private final JsonObject configuration;
    private final List<JsonObject> clips = new ArrayList<>();
    private final Map<String, Long> views = new HashMap<>();
    private final long start = System.currentTimeMillis();

    public ClipsServer(File data, HttpUrl base) {
        this.data = data;
        this.base = base;
        JsonObject file = SocialServer.read(data, "social/clips.json").getAsJsonObject();
        configuration = file.getAsJsonObject("configuration");
        for (JsonElement clip : file.getAsJsonArray("clips")) {
            clips.add(clip.getAsJsonObject());
        }
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        int at = path.indexOf("/clip/");
        String route = at < 0 ? "" : path.substring(at + "/clip/".length());
        String body = request.getBody().readUtf8();
        JsonObject json = body.startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
        String auth = request.getHeader("Authorization");
        Viewer viewer = new Viewer(auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null, request.getHeader("X-Device-Id"));
        String key = request.getRequestUrl().queryParameter("page_key");
        if (key == null && json.has("page_key")) {
            key = json.get("page_key").getAsString();
        }
        synchronized (this) {
            return answer(route, request.getRequestUrl(), key, viewer);
        }
    }

    /** Who asks: the token and device that likes are kept by. */
    private static final class Viewer {
        final String token;
        final String device;

        Viewer(String token, String device) {
            this.token = token;
            this.device = device;
        }
    }

    private MockResponse answer(String route, HttpUrl url, String key, Viewer viewer) {
        String[] parts = route.split("/");
        if (route.startsWith("media/") && parts.length == 2) {
            String name = parts[1];
            JsonObject clip = find(name.substring(0, Math.max(0, name.lastIndexOf('.'))));
            if (clip == null) {
                return SocialServer.refuse(404, "no such clip");
            }
            // a solid picture in the clip's colour, of the clip's proportions; or a tone of the clip's length
            return name.endsWith(".png") ? Media.picture(clip.get("width").getAsInt() / 4, clip.get("height").getAsInt() / 4,
                    Color.decode(clip.get("color").getAsString()).getRGB()) : Media.tone(clip.get("seconds").getAsInt());
        }
        if (route.equals("v1/configuration")) {
            return SocialServer.ok(configuration);
        }
        if (route.equals("v1/video/recommend/for_you")) {
            return SocialServer.page(clips, key, PAGE, clip -> clipJson(clip, viewer));
        }
        if (route.equals("v1/video/following")) {
            Set<String> followed = social().followed(viewer.token);
            return SocialServer.page(byUsers(followed), key, PAGE, clip -> clipJson(clip, viewer));
        }
        if (parts.length >= 4 && route.startsWith("v1/video/users/")) {
            return SocialServer.page(byUsers(Set.of(parts[3])), key, PAGE, clip -> clipJson(clip, viewer));
        }
        if (parts.length == 4 && route.startsWith("v1/video/posts/")) {
            JsonObject clip = find(parts[3]);
            if (clip == null) {
                JsonObject post = social().post(parts[3], viewer.token, viewer.device);
                return post != null ? SocialServer.ok(post) : SocialServer.refuse(404, "no such clip");
            }
            views.merge(parts[3], 1L, Long::sum);
            return SocialServer.ok(clipJson(clip, viewer));
        }
        if (parts.length == 5 && route.startsWith("v1/video/posts/") && parts[4].endsWith("permission")) {
            // Comments are open on every clip the data has, unless it says otherwise.
            // A squad post's page asks here too.
            JsonObject clip = find(parts[3]);
            return clip == null ? social().post(parts[3], viewer.token, viewer.device) != null ? SocialServer.ok(new JsonObject()) : SocialServer.refuse(404, "no such clip")
                    : clip.has("show_comments") && !clip.get("show_comments").getAsBoolean() ? SocialServer.refuse(1, "comments are closed")
                    : SocialServer.ok(new JsonObject());
        }
        if (route.equals("v1/video/recommend/users")) {
            // The other clips' authors, whom the viewer doesn't follow yet.
            String user = String.valueOf(url.queryParameter("user_id"));
            Set<String> followed = social().followed(viewer.token);
            com.google.gson.JsonArray users = new com.google.gson.JsonArray();
            Set<String> seen = new java.util.HashSet<>();
            for (JsonObject clip : clips) {
                String author = clip.get("user_id").getAsString();
                if (!author.equals(user) && !followed.contains(author) && seen.add(author)) {
                    users.add(social().author(author, viewer.token));
                }
            }
            JsonObject data = new JsonObject();
            data.add("users", users);
            return SocialServer.ok(data);
        }
        if (parts.length == 5 && route.startsWith("v1/video/posts/")) {
            JsonObject clip = find(parts[4]);
            if (clip == null) {
                return SocialServer.refuse(404, "no such clip");
            }
            List<JsonObject> list;
            switch (parts[3]) {
                case "related":
                    list = related(clip);
                    break;
                case "up_next":
                    list = upNext(clip);
                    break;
                case "cinema":
                    list = related(clip);
                    if ("true".equals(url.queryParameter("append_origin_post"))) {
                        list.add(0, clip);
                    }
                    break;
                default:
                    return SocialServer.refuse(404, "unknown path clip/" + route);
            }
            return SocialServer.page(list, key, PAGE, item -> clipJson(item, viewer));
        }
        if (route.equals("v1/video/search/full_text")) {
            // The clips whose text, description or tag holds the query, in any case.
            String query = String.valueOf(url.queryParameter("query")).toLowerCase(java.util.Locale.ROOT);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject clip : clips) {
                for (String field : new String[] {"content", "description", "tag"}) {
                    if (clip.has(field) && clip.get(field).getAsString().toLowerCase(java.util.Locale.ROOT).contains(query)) {
                        found.add(clip);
                        break;
                    }
                }
            }
            return SocialServer.page(found, key, PAGE, clip -> clipJson(clip, viewer));
        }
        if (route.equals("v1/video/recommend/instant") || route.equals("v1/video/recommend/instant_next")) {
            JsonObject clip = find(String.valueOf(url.queryParameter("post_id")));
            return SocialServer.page(clip != null ? related(clip) : clips, key, PAGE, item -> clipJson(item, viewer));
        }
        return SocialServer.refuse(404, "unknown path clip/" + route);
    }

    /** The social server of the same data, which holds the authors, likes, follows and comments. */
    private SocialServer social() {
        return SocialServer.of(data, base);
    }

    private JsonObject find(String id) {
        for (JsonObject clip : clips) {
            if (clip.get("id").getAsString().equals(id)) {
                return clip;
            }
        }
        return null;
    }

    private List<JsonObject> byUsers(Set<String> users) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject clip : clips) {
            if (users.contains(clip.get("user_id").getAsString())) {
                list.add(clip);
            }
        }
        return list;
    }

    /** The other clips that share a tag with it or come from its author, then the rest. */
    private List<JsonObject> related(JsonObject clip) {
        List<JsonObject> close = new ArrayList<>();
        List<JsonObject> rest = new ArrayList<>();
        for (JsonObject other : clips) {
            if (other != clip) {
                boolean near = other.get("user_id").equals(clip.get("user_id")) || other.has("tag") && other.get("tag").equals(clip.get("tag"));
                (near ? close : rest).add(other);
            }
        }
        close.addAll(rest);
        return close;
    }

    /** The clips that follow it in the list, going round to the first. */
    private List<JsonObject> upNext(JsonObject clip) {
        int at = clips.indexOf(clip);
        List<JsonObject> list = new ArrayList<>();
        for (int i = 1; i < clips.size(); i++) {
            list.add(clips.get((at + i) % clips.size()));
        }
        return list;
    }

    private JsonObject clipJson(JsonObject clip, Viewer viewer) {
        String id = clip.get("id").getAsString();
        int width = clip.get("width").getAsInt();
        int height = clip.get("height").getAsInt();
        SocialServer social = social();
        JsonObject thumbnail = new SocialServer.Obj().put("id", "t" + id).put("url", media(id, "png")).put("width", width).put("height", height).json;
        JsonObject video = new SocialServer.Obj().put("id", id).put("url", media(id, "wav")).put("width", width).put("height", height)
                .put("source_type", clip.has("live") && clip.get("live").getAsBoolean() ? "live" : "normal")
                .put("duration", clip.get("seconds").getAsInt()).put("has_audio", true).json;
        video.add("thumbnail", thumbnail);
        SocialServer.Obj out = new SocialServer.Obj().put("type", "clip").put("id", id).put("content", clip.get("content").getAsString())
                .put("view_count", clip.get("views").getAsLong() + views.getOrDefault(id, 0L))
                .put("like_count", social.likes("clip", id)).put("liked", social.liked("clip", id, viewer.token, viewer.device))
                .put("comment_count", social.commentCountOf(id)).put("time", start - clip.get("age_minutes").getAsLong() * 60_000)
                .put("share_text", base.newBuilder().addPathSegments("clip/" + id).build().toString());
        for (String field : new String[] {"description", "show_comments"}) {
            if (clip.has(field)) {
                out.json.add(field, clip.get(field));
            }
        }
        out.json.add("user", social.author(clip.get("user_id").getAsString(), viewer.token));
        out.json.add("thumbnail", thumbnail);
        out.json.add("video", video);
        return out.json;
    }

    private String media(String id, String kind) {
        return base.newBuilder().addPathSegments("clip/media/" + id + "." + kind).build().toString();
    }
}
