package standin;

import static standin.StandIns.json;
import static standin.StandIns.number;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the social server (SocialApi's "social/..." paths on the news backend's base): log-ins (guest and
 * phone) that hand out tokens it remembers, token refresh, profiles, follows, likes, comments with replies, squad
 * posts and groups, messages and user settings. It starts from users.json, posts.json, groups.json and comments.json
 * in the data folder's social/ and keeps what the app sends in memory; answers are {code, data, next_page_key, has_more, total}.
 */
public final class SocialServer extends Dispatcher {
    /** The server of each data folder, which ClipsServer asks for users, likes and comment counts. */
    private static final Map<File, SocialServer> BY_DATA = new ConcurrentHashMap<>();
    private static final int PAGE = 10;

    private final long start = System.currentTimeMillis();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** Access token -> user id, for every token handed out. */
    private final Map<String, String> tokens = new HashMap<>();
    /** Log-in key (a device's guest, or a log-in type and its account id) -> user id. */
    private final Map<String, String> logins = new HashMap<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final List<JsonObject> posts = new ArrayList<>();
    private final List<JsonObject> groups = new ArrayList<>();
    /** Uploaded media: id -> its bytes, served back at "v1/media/id". */
    private final Map<String, byte[]> media = new ConcurrentHashMap<>();
    /** "follower>followed" pairs. */
    private final Set<String> follows = new HashSet<>();
    /** "liker>type:id" for posts, clips and articles, "liker>comment:id" for comments (likers are users or devices). */
    private final Set<String> likes = new HashSet<>();
    private final Set<String> dislikes = new HashSet<>();
    /** Each user's messages, newest last, and how many of each kind came since the user last read them. */
    private final Map<String, List<JsonObject>> messages = new HashMap<>();
    private final Map<String, int[]> unread = new HashMap<>();
    /** Notification settings by user (or device while logged out). */
    private final Map<String, JsonObject> settings = new HashMap<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private int lastId;
    /** The server's base, on which a post's link ("social/post/ID", its share text) stands. */
    private final HttpUrl base;

    public SocialServer(File data, HttpUrl base) {
        this.base = base;
        for (JsonElement user : read(data, "social/users.json").getAsJsonArray()) {
            users.put(user.getAsJsonObject().get("id").getAsString(), user.getAsJsonObject());
        }
        for (JsonElement comment : read(data, "social/comments.json").getAsJsonArray()) {
            comments.add(dated(comment.getAsJsonObject()));
        }
        for (JsonElement post : read(data, "social/posts.json").getAsJsonArray()) {
            posts.add(dated(post.getAsJsonObject()));
        }
        for (JsonElement group : read(data, "social/groups.json").getAsJsonArray()) {
            groups.add(group.getAsJsonObject());
        }
        BY_DATA.put(data.getAbsoluteFile(), this);
    }

    /** The social server started on this data folder, or a new one. */
    static SocialServer of(File data, HttpUrl base) {
        SocialServer server = BY_DATA.get(data.getAbsoluteFile());
        return server != null ? server : new SocialServer(data, base);
    }

    /** The JSON of the data file, or an empty list where the folder has none. */
    static JsonElement read(File data, String name) {
        try {
            File file = new File(data, name);
            return file.exists() ? JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)) : new JsonArray();
        } catch (IOException e) {
            throw new IllegalStateException("can't read " + name, e);
        }
    }

    /** Sets an item's time from its "age_minutes" in the data. */
    private JsonObject dated(JsonObject item) {
        item.addProperty("time", start - (item.has("age_minutes") ? item.get("age_minutes").getAsLong() : 0) * 60_000);
        return item;
    }

    /** A new id that no user, comment or post of the data has. */
    private String newId(String prefix) {
        String id;
        do {
            id = prefix + (++lastId);
        } while (users.containsKey(id) || find(comments, id) != null || find(posts, id) != null);
        return id;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        int at = path.indexOf("/social/");
        if (path.endsWith("/social/v1/upload")) {
            // MockWebServer's request URL names this machine: the file is served back under the host the app asked.
            String host = request.getHeader("Host") != null ? request.getHeader("Host") : request.getHeader(":authority");
            return upload(host == null ? url : HttpUrl.get(url.scheme() + "://" + host + url.encodedPath()),
                    request.getBody().readByteArray());
        }
        if (path.contains("/social/v1/media/")) {
            byte[] file = media.get(url.pathSegments().get(url.pathSize() - 1));
            return file == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(new okio.Buffer().write(file));
        }
        String body = request.getBody().readUtf8();
        JsonObject json = body.startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
        synchronized (this) {
            String auth = request.getHeader("Authorization");
            String user = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
            String route = at < 0 ? "" : path.substring(at + "/social/".length());
            boolean login = route.startsWith("v1/user/login_guest") || route.startsWith("v2/user/login");
            if (auth != null && user == null && !login) {
                // A token this server didn't hand out: the log-in has expired.
                return new MockResponse().setResponseCode(401);
            }
            String device = request.getHeader("X-Device-Id");
            return answer(new Call(route, url, json, user, device != null ? device : "unknown"));
        }
    }

    /** One request as the server reads it: the path from "social/" on, its query, body, user and device. */
    private static final class Call {
        final String route;
        final HttpUrl url;
        final JsonObject body;
        final String user;
        final String device;

        Call(String route, HttpUrl url, JsonObject body, String user, String device) {
            this.route = route;
            this.url = url;
            this.body = body;
            this.user = user;
            this.device = device;
        }

        String query(String name) {
            return url.queryParameter(name);
        }

        /** The user, or the device while nobody is logged in: who likes and settings are kept for. */
        String who() {
            return user != null ? user : "device:" + device;
        }

        /** The page key, from the query or from the posted body. */
        String pageKey() {
            String key = query("page_key");
            return key != null ? key : body.has("page_key") ? body.get("page_key").getAsString() : query("start_id");
        }
    }

    private MockResponse answer(Call call) {
        String[] parts = call.route.split("/");
        String route = call.route;
        if (route.equals("v1/user/login_guest")) {
            String id = logins.computeIfAbsent("guest:" + call.device, key -> newUser("Guest " + (lastId + 1), "tourist"));
            return logIn(id);
        }
        if (route.equals("v2/user/login")) {
            return phoneLogIn(call);
        }
        if (parts.length == 5 && parts[2].matches("users|devices") && parts[3].equals("action")) {
            // The caller's reaction to an article: 1 where they liked it.
            String target = ":" + parts[4];
            boolean liked = likes.stream().anyMatch(like -> like.startsWith(call.who() + ">") && like.endsWith(target));
            return ok(new Obj().put("action", liked ? 1 : 0).json);
        }
        if (route.startsWith("v1/social/users/") && parts.length == 4) {
            JsonObject user = users.get(parts[3]);
            return user == null ? refuse(404, "no such user") : ok(userJson(parts[3], call.user));
        }
        if (route.startsWith("v1/social/users/") && parts.length == 5) {
            return userList(call, parts[3], parts[4]);
        }
        if (route.startsWith("v1/comment/")) {
            return commentCall(call, route.substring("v1/comment/".length()));
        }
        if (route.startsWith("v1/community/")) {
            return communityCall(call, route.substring("v1/community/".length()));
        }
        if (route.equals("v1/activity/feedback")) {
            JsonObject target = call.body.getAsJsonObject("target");
            String key = call.who() + ">" + target.get("type").getAsString() + ":" + target.get("id").getAsString();
            String action = call.body.get("action").getAsString();
            if (!action.matches("(remove_)?(dis)?like")) {
                // Other feedback (not interested, shares ...) is kept as it came.
                reports.add(call.body);
                return ok(new JsonObject());
            }
            Set<String> set = action.endsWith("dislike") ? dislikes : likes;
            // Asking twice changes nothing more.
            boolean changed = action.startsWith("remove_") ? set.remove(key) : set.add(key);
            if (changed && action.equals("like")) {
                String type = target.get("type").getAsString();
                tell(authorOf(target.get("id").getAsString()), call.user, 1, message(type.equals("clip") ? "clip" : "squad", call.user)
                        .put("post_id", target.get("id").getAsString()));
            }
            return ok(new JsonObject());
        }
        if (route.equals("v1/usersetting/get")) {
            return ok(new Obj().put("notification", notificationSettings(call.who())).json);
        }
        if (route.equals("v1/usersetting/update")) {
            JsonObject changes = call.body.has("notification") ? call.body.getAsJsonObject("notification") : new JsonObject();
            for (Map.Entry<String, JsonElement> setting : notificationSettings(call.who()).entrySet()) {
                if (changes.has(setting.getKey())) {
                    setting.setValue(changes.get(setting.getKey()));
                }
            }
            return ok(new JsonObject());
        }
        if (route.equals("v1/activity/report")) {
            reports.add(call.body);
            return ok(new JsonObject());
        }
        if (call.user == null) {
            return refuse(-2, "no account");
        }
        switch (route) {
            case "v1/user/refresh_token": {
                String token = newToken(call.user);
                return ok(new Obj().put("access_token", token).put("user_id", call.user).json);
            }
            case "v1/user/logout":
                tokens.values().removeIf(call.user::equals);
                return ok(new JsonObject());
            case "v1/user/update": {
                JsonObject user = users.get(call.user);
                if (call.body.has("username") && call.body.get("username").getAsString().trim().isEmpty()) {
                    return refuse(1, "the name can't be empty");
                }
                for (String[] field : new String[][] {{"username", "name"}, {"description", "description"}}) {
                    if (call.body.has(field[0])) {
                        user.addProperty(field[1], call.body.get(field[0]).getAsString());
                    }
                }
                return ok(new JsonObject());
            }
            case "v1/activity/follow":
            case "v1/activity/unfollow": {
                String target = call.body.getAsJsonObject("target").get("id").getAsString();
                if (!users.containsKey(target) || target.equals(call.user)) {
                    return refuse(1, "can't follow that user");
                }
                if (route.endsWith("/follow") && follows.add(call.user + ">" + target)) {
                    tell(target, call.user, 2, message("user", call.user));
                } else if (route.endsWith("/unfollow")) {
                    follows.remove(call.user + ">" + target);
                }
                return ok(new JsonObject());
            }
            case "v1/message/list": {
                List<JsonObject> mine = new ArrayList<>(messages.getOrDefault(call.user, List.of()));
                java.util.Collections.reverse(mine);
                unread.remove(call.user);
                return page(mine, call.pageKey(), 20, item -> item);
            }
            case "v1/message/count": {
                int[] counts = unread.getOrDefault(call.user, new int[3]);
                return ok(new Obj().put("comment_count", counts[0]).put("like_count", counts[1]).put("people_count", counts[2]).json);
            }
            default:
                return refuse(404, "unknown path social/" + route);
        }
    }

    private MockResponse phoneLogIn(Call call) {
        String token = call.query("login_token");
        String type = call.query("login_type");
        JsonObject info = call.body.has("social_info") ? call.body.getAsJsonObject("social_info") : new JsonObject();
        String account = info.has("id") ? info.get("id").getAsString()
                : call.body.has("national_number") ? call.body.get("country_prefix").getAsString() + call.body.get("national_number").getAsString() : null;
        if (token == null || token.isEmpty() || type == null || account == null) {
            return refuse(1, "the log-in names no account");
        }
        String name = info.has("name") ? info.get("name").getAsString() : account;
        return logIn(logins.computeIfAbsent(type + ":" + account, key -> newUser(name, "normal")));
    }

    private String newUser(String name, String type) {
        String id = newId("u");
        users.put(id, new Obj().put("id", id).put("name", name).put("account_type", type).json);
        return id;
    }

    private String newToken(String user) {
        String token = "token-" + user + "-" + (++lastId);
        tokens.put(token, user);
        return token;
    }

    private MockResponse logIn(String user) {
        return ok(new Obj().put("access_token", newToken(user)).put("user", userJson(user, user)).json);
    }

    /** A user as the viewer sees them: SocialUser's and UserInfo's fields, counts computed. */
    JsonObject userJson(String id, String viewer) {
        JsonObject user = users.get(id).deepCopy();
        long followers = follows.stream().filter(pair -> pair.endsWith(">" + id)).count();
        boolean followed = viewer != null && follows.contains(viewer + ">" + id);
        boolean followsViewer = viewer != null && follows.contains(id + ">" + viewer);
        Obj out = new Obj(user).put("followed", followed).put("follow_flag", followed ? 1 : 0).put("followers", followers)
                .put("follower_count", followers).put("following_count", follows.stream().filter(pair -> pair.startsWith(id + ">")).count())
                .put("relation", (followed ? 1 : 0) | (followsViewer ? 2 : 0))
                .put("posts_num", posts.stream().filter(post -> id.equals(post.get("user_id").getAsString())).count());
        // Points: the likes that the user's comments and posts got, over what the data gives.
        long points = (user.has("points") ? user.get("points").getAsLong() : 0)
                + likes.stream().filter(like -> id.equals(authorOf(like.substring(like.indexOf(':', like.indexOf('>')) + 1)))).count();
        return out.put("points", points).json;
    }

    /** Who wrote the comment or post with that id, or null. */
    private String authorOf(String id) {
        for (List<JsonObject> items : List.of(comments, posts)) {
            for (JsonObject item : items) {
                if (item.get("id").getAsString().equals(id)) {
                    return item.get("user_id").getAsString();
                }
            }
        }
        return null;
    }

    private MockResponse userList(Call call, String id, String list) {
        if (!users.containsKey(id)) {
            return refuse(404, "no such user");
        }
        List<String> ids = new ArrayList<>();
        for (String pair : follows) {
            String[] two = pair.split(">");
            if (list.equals("followers") && two[1].equals(id) || list.equals("following_people") && two[0].equals(id)) {
                ids.add(two[list.equals("followers") ? 0 : 1]);
            }
        }
        if (!list.equals("followers") && !list.equals("following_people")) {
            return refuse(404, "unknown path social/" + call.route);
        }
        ids.sort(null);
        return page(ids, call.pageKey(), PAGE, user -> new Obj(userJson(user, call.user)).put("type", "user").json);
    }

    private Obj message(String type, String from) {
        Obj message = new Obj().put("id", newId("m")).put("type", type).put("time", System.currentTimeMillis());
        if (from != null) {
            message.json.add("user", userJson(from, null));
        }
        return message;
    }

    /** A message about a comment, with the item it is under as the messages page opens it ("news"). */
    private Obj commentMessage(String from, JsonObject comment) {
        String postId = comment.get("post_id").getAsString();
        String type = comment.has("post_type") && !comment.get("post_type").isJsonNull() ? comment.get("post_type").getAsString() : "normal";
        JsonObject post = find(posts, postId);
        Obj news = new Obj().put("news_entry_id", postId).put("news_id", postId).put("comment_count", commentCount(postId))
                .put("source_name", type.equals("post") ? "squad" : type.equals("clip") ? "clip" : "news")
                .put("title", post != null ? post.get("content").getAsString() : "");
        return message("comment", from).put("comment_id", comment.get("id").getAsString()).put("news", news.json);
    }

    /** Keeps a message for the user (not for what users do to their own things); kind 0 comments, 1 likes, 2 people. */
    private void tell(String user, String from, int kind, Obj message) {
        if (user != null && !user.equals(from) && users.containsKey(user)) {
            messages.computeIfAbsent(user, key -> new ArrayList<>()).add(message.json);
            unread.computeIfAbsent(user, key -> new int[3])[kind]++;
        }
    }

    private JsonObject notificationSettings(String who) {
        return settings.computeIfAbsent(who, key -> new Obj().put("new_friend", 1).put("follow", 1).put("comment", 1)
                .put("first_comment", 1).put("auto_follow", 0).json);
    }

    private MockResponse commentCall(Call call, String route) {
        String postId = call.query("post_id");
        switch (route) {
            case "num": {
                JsonArray counts = new JsonArray();
                for (JsonElement post : call.body.getAsJsonArray("post")) {
                    String id = post.getAsJsonObject().get("post_id").getAsString();
                    counts.add(new Obj().put("post_id", id).put("comment_count", commentCount(id)).json);
                }
                return ok(counts);
            }
            case "hot": {
                List<JsonObject> top = thread(postId, null);
                top.sort(Comparator.comparingLong((JsonObject c) -> -likeCount("comment", c)).thenComparingLong(c -> -c.get("time").getAsLong()));
                int replies = number(call.query("reply_num"), 2);
                String after = call.query("start_id");
                int from = after != null ? indexOf(top, after) + 1 : number(call.query("start_offset"), 0);
                return page(top, from, number(call.query("num"), 15), comment -> commentJson(comment, call.who(), replies), commentCount(postId));
            }
            case "hot_replies": {
                List<JsonObject> replies = thread(postId, call.query("root_id"));
                String after = call.query("start_id");
                return page(replies, after != null ? indexOf(replies, after) + 1 : 0, number(call.query("num"), 10),
                        reply -> commentJson(reply, call.who(), 0), replies.size());
            }
            default:
                break;
        }
        if (call.user == null) {
            return refuse(-2, "no account");
        }
        if (route.equals("post")) {
            String content = call.body.has("content") ? call.body.get("content").getAsString().trim() : "";
            if (postId == null || content.isEmpty() && !call.body.has("extension_data")) {
                return refuse(1, "an empty comment");
            }
            JsonObject parent = find(comments, call.query("parent_id"));
            if (call.query("parent_id") != null && parent == null) {
                return refuse(1, "no such comment");
            }
            JsonObject comment = new Obj().put("id", newId("c")).put("post_id", postId).put("post_type", call.query("post_type"))
                    .put("user_id", call.user).put("content", content).put("time", System.currentTimeMillis()).json;
            if (parent != null) {
                comment.addProperty("root_id", call.query("root_id"));
                comment.addProperty("parent_id", parent.get("id").getAsString());
                tell(parent.get("user_id").getAsString(), call.user, 0, commentMessage(call.user, comment).put("parent_id", parent.get("id").getAsString()));
            }
            comments.add(comment);
            return ok(new Obj().put("comment_id", comment.get("id").getAsString()).json);
        }
        JsonObject comment = find(comments, call.query("comment_id"));
        if (comment == null) {
            return refuse(1, "no such comment");
        }
        String key = call.user + ">comment:" + comment.get("id").getAsString();
        switch (route) {
            case "like": {
                String act = String.valueOf(call.query("act"));
                if (!act.matches("(remove_)?(dis)?like")) {
                    return refuse(1, "unknown act " + act);
                }
                Set<String> set = act.endsWith("dislike") ? dislikes : likes;
                boolean changed = act.startsWith("remove_") ? set.remove(key) : set.add(key);
                if (changed && act.equals("like")) {
                    tell(comment.get("user_id").getAsString(), call.user, 1, commentMessage(call.user, comment));
                }
                return ok(new JsonObject());
            }
            case "del":
                if (!call.user.equals(comment.get("user_id").getAsString())) {
                    return refuse(1, "not your comment");
                }
                comments.removeIf(c -> c == comment || comment.get("id").getAsString().equals(c.has("root_id") ? c.get("root_id").getAsString() : null));
                return ok(new JsonObject());
            case "report":
                reports.add(new Obj(call.body.deepCopy()).put("comment_id", comment.get("id").getAsString()).put("type", call.query("type")).json);
                return ok(new JsonObject());
            default:
                return refuse(404, "unknown path social/v1/comment/" + route);
        }
    }

    /** The comments of the post that start a thread (root null), or the replies in a thread, oldest first. */
    private List<JsonObject> thread(String postId, String root) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject comment : comments) {
            String rootId = comment.has("root_id") ? comment.get("root_id").getAsString() : null;
            if (comment.get("post_id").getAsString().equals(postId) && java.util.Objects.equals(root, rootId)) {
                list.add(comment);
            }
        }
        return list;
    }

    /** How many comments and replies the post has. */
    int commentCount(String postId) {
        return (int) comments.stream().filter(comment -> comment.get("post_id").getAsString().equals(postId)).count();
    }

    synchronized int commentCountOf(String postId) {
        return commentCount(postId);
    }

    private long likeCount(String type, JsonObject item) {
        String target = ">" + type + ":" + item.get("id").getAsString();
        return likes.stream().filter(like -> like.endsWith(target)).count() + (item.has("likes") ? item.get("likes").getAsLong() : 0);
    }

    private JsonObject commentJson(JsonObject comment, String viewer, int replies) {
        String id = comment.get("id").getAsString();
        Obj out = new Obj().put("id", id).put("content", comment.get("content").getAsString()).put("create_time", comment.get("time").getAsLong())
                .put("like_count", likeCount("comment", comment)).put("liked", likes.contains(viewer + ">comment:" + id))
                .put("disliked", dislikes.contains(viewer + ">comment:" + id))
                .put("dislike_count", dislikes.stream().filter(dislike -> dislike.endsWith(">comment:" + id)).count())
                .put("is_author", viewer.equals(comment.get("user_id").getAsString()));
        out.json.add("user", userJson(comment.get("user_id").getAsString(), viewer));
        if (comment.has("root_id")) {
            JsonObject parent = find(comments, (comment.has("parent_id") ? comment.get("parent_id") : comment.get("root_id")).getAsString());
            out.put("thread_id", comment.get("root_id").getAsString()).put("root_comment_id", comment.get("root_id").getAsString());
            if (parent != null) {
                out.put("parent_comment_id", parent.get("id").getAsString());
                out.put("reply_to_content", parent.get("content").getAsString());
                out.json.add("reply_to_user", userJson(parent.get("user_id").getAsString(), viewer));
            }
        } else {
            List<JsonObject> thread = thread(comment.get("post_id").getAsString(), id);
            JsonArray first = new JsonArray();
            for (JsonObject reply : thread.subList(0, Math.min(replies, thread.size()))) {
                first.add(commentJson(reply, viewer, 0));
            }
            out.put("reply_count", thread.size()).json.add("replies", first);
        }
        return out.json;
    }

    private MockResponse communityCall(Call call, String route) {
        String[] parts = route.split("/");
        if (route.equals("posts/hot") || parts.length == 4 && parts[0].equals("groups") && parts[2].equals("posts")) {
            String group = parts.length == 4 ? parts[1] : null;
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject post : posts) {
                if (group == null || post.has("group_id") && group.equals(post.get("group_id").getAsString())) {
                    list.add(post);
                }
            }
            Comparator<JsonObject> newest = Comparator.comparingLong(post -> -post.get("time").getAsLong());
            list.sort(route.endsWith("/latest") ? newest
                    : Comparator.comparingLong((JsonObject post) -> -(likeCount("post", post) + commentCount(post.get("id").getAsString()))).thenComparing(newest));
            return page(list, call.pageKey(), PAGE, post -> postJson(post, call.who()));
        }
        boolean userPosts = parts.length == 3 && parts[0].equals("users") && parts[2].equals("posts");
        if (userPosts || parts.length == 4 && parts[0].equals("groups") && route.endsWith("/tags/related")) {
            // The user's posts, or the group's other posts, newest first.
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject post : posts) {
                if (userPosts ? parts[1].equals(post.get("user_id").getAsString())
                        : post.has("group_id") && parts[1].equals(post.get("group_id").getAsString()) && !post.get("id").getAsString().equals(call.query("post_id"))) {
                    list.add(post);
                }
            }
            list.sort(Comparator.comparingLong(post -> -post.get("time").getAsLong()));
            return page(list, call.pageKey(), PAGE, post -> postJson(post, call.who()));
        }
        if (parts.length == 2 && parts[0].equals("posts")) {
            JsonObject post = find(posts, parts[1]);
            return post == null ? refuse(404, "no such post") : ok(postJson(post, call.who()));
        }
        if (route.equals("groups/daily/list") || route.equals("groups/weekly/list")) {
            List<JsonObject> list = new ArrayList<>(groups);
            list.sort(Comparator.comparingLong(group -> -groupPosts(group.get("id").getAsString())));
            return page(list, call.pageKey(), PAGE, this::groupJson);
        }
        if (route.equals("groups/discover_page_banners") || route.equals("groups/bonus_event/list")) {
            // The data holds no banners or bonus events.
            return page(new ArrayList<JsonObject>(), null, PAGE, item -> item);
        }
        if (call.user == null) {
            return refuse(-2, "no account");
        }
        if (route.equals("activity/new_post")) {
            JsonObject content = call.body.getAsJsonObject("post_content");
            String text = content != null && content.has("description") ? content.get("description").getAsString().trim() : "";
            if (text.isEmpty() && (content == null || !content.has("pics") && !content.has("video"))) {
                return refuse(1, "an empty post");
            }
            JsonObject post = new Obj().put("id", newId("p")).put("user_id", call.user).put("content", text)
                    .put("time", System.currentTimeMillis()).json;
            if (content.has("group_id") && find(groups, content.get("group_id").getAsString()) != null) {
                post.add("group_id", content.get("group_id"));
            }
            for (String kind : new String[] {"pics", "video"}) {
                if (content.has(kind)) {
                    post.add(kind, content.get(kind));
                }
            }
            posts.add(post);
            return ok(new Obj().put("id", post.get("id").getAsString()).json);
        }
        if (route.equals("activity/delete_post")) {
            String id = call.body.has("id") ? call.body.get("id").getAsString() : call.query("post_id");
            return posts.removeIf(post -> post.get("id").getAsString().equals(id) && post.get("user_id").getAsString().equals(call.user))
                    ? ok(new JsonObject()) : refuse(1, "no such post of yours");
        }
        return refuse(404, "unknown path social/v1/community/" + route);
    }

    /**
     * The media upload (the clip upload host that the feed config names): one chunk a file, kept in memory; the answer
     * names the uploaded file (served back at its url), which a post then carries in its "pics" or "video".
     */
    private synchronized MockResponse upload(HttpUrl url, byte[] bytes) {
        if (bytes.length == 0) {
            return refuse(1, "an incomplete upload");
        }
        String id = "media" + media.size();
        media.put(id, bytes);
        return ok(new Obj().put("vid", id).put("uploaded", true).put("url", url.resolve("media/" + id).toString()).json);
    }

    private long groupPosts(String group) {
        return posts.stream().filter(post -> post.has("group_id") && group.equals(post.get("group_id").getAsString())).count();
    }

    private JsonObject groupJson(JsonObject group) {
        String id = group.get("id").getAsString();
        long count = groupPosts(id);
        return new Obj(group.deepCopy()).put("type", "group").put("post_count", count).put("heat", count).json;
    }

    private JsonObject postJson(JsonObject post, String viewer) {
        String id = post.get("id").getAsString();
        Obj out = new Obj().put("type", "post").put("id", id).put("content", post.get("content").getAsString())
                .put("time", post.get("time").getAsLong()).put("like_count", likeCount("post", post))
                .put("liked", likes.contains(viewer + ">post:" + id)).put("comment_count", commentCount(id))
                .put("share_text", base.newBuilder().addPathSegments("social/post/" + id).build().toString());
        out.json.add("user", userJson(post.get("user_id").getAsString(), viewer.startsWith("device:") ? null : viewer));
        if (post.has("title")) {
            out.put("title", post.get("title").getAsString());
        }
        JsonObject group = post.has("group_id") ? find(groups, post.get("group_id").getAsString()) : null;
        if (group != null) {
            out.json.add("group", groupJson(group));
        }
        // The post's media as the app posted them ("pics", "video"), under the names a post is read by: its pictures
        // are "images", and its video is known by its uploaded id, its length (posted in ms) in seconds.
        if (post.has("pics")) {
            out.json.add("images", post.get("pics"));
        }
        if (post.has("video")) {
            JsonObject video = post.getAsJsonObject("video").deepCopy();
            video.add("id", video.get("video_id"));
            if (video.has("duration")) {
                video.addProperty("duration", Math.round(video.get("duration").getAsLong() / 1000.0));
            }
            out.json.add("video", video);
        }
        return out.json;
    }

    /** A user as ClipsServer shows a clip's author, with the viewer's like state of the item. */
    synchronized JsonObject author(String id, String viewerToken) {
        return users.containsKey(id) ? userJson(id, tokens.get(viewerToken)) : new Obj().put("id", id).put("name", id).json;
    }

    /** The squad post with that id as the holder of the token (or the device) sees it, or null. */
    synchronized JsonObject post(String id, String token, String device) {
        JsonObject post = find(posts, id);
        String user = token != null ? tokens.get(token) : null;
        return post == null ? null : postJson(post, user != null ? user : "device:" + device);
    }

    /** The likes of a clip or another item of that type, and whether the caller (by token or device) gave one. */
    synchronized long likes(String type, String id) {
        return likes.stream().filter(like -> like.endsWith(">" + type + ":" + id)).count();
    }

    synchronized boolean liked(String type, String id, String token, String device) {
        String user = token != null ? tokens.get(token) : null;
        return likes.contains((user != null ? user : "device:" + device) + ">" + type + ":" + id);
    }

    /** Whom the holder of the token follows. */
    synchronized Set<String> followed(String token) {
        Set<String> ids = new HashSet<>();
        String user = token != null ? tokens.get(token) : null;
        for (String pair : user != null ? follows : Set.<String>of()) {
            if (pair.startsWith(user + ">")) {
                ids.add(pair.substring(pair.indexOf('>') + 1));
            }
        }
        return ids;
    }

    private static JsonObject find(List<JsonObject> items, String id) {
        for (JsonObject item : items) {
            if (item.get("id").getAsString().equals(id)) {
                return item;
            }
        }
        return null;
    }

    private static int indexOf(List<JsonObject> items, String id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).get("id").getAsString().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /** A page of the list after the item whose id is the key (from the start without one). */
    static <T> MockResponse page(List<T> list, String key, int size, java.util.function.Function<T, JsonObject> json) {
        int from = 0;
        for (int i = 0; key != null && i < list.size(); i++) {
            Object item = list.get(i);
            String id = item instanceof JsonObject ? ((JsonObject) item).get("id").getAsString() : String.valueOf(item);
            if (id.equals(key)) {
                from = i + 1;
            }
        }
        return page(list, from, size, json, list.size());
    }

    static <T> MockResponse page(List<T> list, int from, int size, java.util.function.Function<T, JsonObject> json, long total) {
        JsonArray items = new JsonArray();
        int end = Math.min(list.size(), Math.max(0, from) + size);
        for (int i = Math.max(0, from); i < end; i++) {
            items.add(json.apply(list.get(i)));
        }
        JsonObject answer = new Obj().put("code", 0).put("has_more", end < list.size()).put("total", total).put("count", items.size()).json;
        answer.add("data", items);
        if (end < list.size() && items.size() > 0) {
            answer.addProperty("next_page_key", items.get(items.size() - 1).getAsJsonObject().get("id").getAsString());
        }
        return json(answer);
    }

    static MockResponse ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.add("data", data);
        return json(answer);
    }

    static MockResponse refuse(int code, String message) {
        return json(new Obj().put("code", code).put("message", message).json);
    }

    /** A JSON object built a property at a time. */
    static final class Obj {
        final JsonObject json;

        Obj() {
            this(new JsonObject());
        }

        Obj(JsonObject json) {
            this.json = json;
        }

        Obj put(String name, Object value) {
            if (value instanceof Number) {
                json.addProperty(name, (Number) value);
            } else if (value instanceof Boolean) {
                json.addProperty(name, (Boolean) value);
            } else if (value instanceof JsonElement) {
                json.add(name, (JsonElement) value);
            } else {
                json.addProperty(name, (String) value);
            }
            return this;
        }
    }
}
