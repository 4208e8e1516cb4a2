package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A post of the social feed: its author, text, counters and the user's own state on it. Clips,
 * squad posts and podcasts extend it with their media.
 */
public class FeedItemData extends Item {

    public static final JsonParser3.TypedJsonParser PARSER = new JsonParser3.TypedJsonParser() {
        @Override
        public final Object parse(@NonNull JSONObject json) throws JSONException {
            String id = json.getString("id");
            if (id.isEmpty()) {
                throw new JSONException("id can't be empty for a Post");
            }
            UserInfo user = UserInfo.PARSER.parse(json.getJSONObject("user"));
            List<CommentData> comments = new ArrayList<>();
            JSONArray hotComments = json.optJSONArray("comments");
            if (hotComments != null) {
                for (int i = 0; i < hotComments.length(); i++) {
                    comments.add(CommentData.PARSER.parse(hotComments.getJSONObject(i)));
                }
            }
            FeedItemData data = new FeedItemData(id, user, json.optString("content"), json.optString("title"),
                    json.optInt("like_count"), json.optInt("comment_count"), json.optInt("share_count"),
                    json.optBoolean("liked"), json.optBoolean("favorite"), json.optString("share_text"),
                    json.optLong("time"), json.optLong("view_count"), comments, json.optInt("status"),
                    json.optBoolean("deleted"), json.optInt("dislike_count"), json.optString("entry_id", null),
                    json.optInt("play_count"), json.optString("description", null), json.optString("feedback_data", null));
            data.disliked = json.optBoolean("disliked");
            data.parseBase(json);
            return data;
        }

        @Override
        @NonNull
        public final String getType() {
            return "post";
        }
    };

    public static final Serializer SERIALIZER = new Serializer();

    @NonNull
    public final String id;
    @NonNull
    public UserInfo author;
    @Nullable
    public final String content;
    @Nullable
    public final String title;
    public int likeCount;
    public int commentCount;
    public int shareCount;
    public boolean liked;
    public boolean disliked;
    public boolean favorite;
    @Nullable
    public final String shareText;
    public final long time;
    public long viewCount;
    /** The first comments the server sends with the post. */
    @NonNull
    public final List<CommentData> comments;
    public int status;
    public boolean deleted;
    public int dislikeCount;
    @Nullable
    public final String entryId;
    public int playCount;
    @Nullable
    public final String description;
    @Nullable
    public final String feedbackData;
    /** The article the post's page shows, when it shows one. */
    @Nullable
    public Article article;
    /** The feed entry whose items the post's page asks for. */
    @Nullable
    public KeyedEntry<?> entry;

    public FeedItemData(@NonNull String id, @NonNull UserInfo user, @Nullable String content, @Nullable String title,
            int likeCount, int commentCount, int shareCount, boolean liked, boolean favorite,
            @Nullable String shareText, long time, long viewCount, @Nullable List<CommentData> comments, int status,
            boolean deleted, int dislikeCount, @Nullable String entryId, int playCount,
            @Nullable String description, @Nullable String feedbackData) {
        this.id = id;
        this.author = user;
        this.content = content;
        this.title = title;
        this.likeCount = likeCount;
        this.commentCount = commentCount;
        this.shareCount = shareCount;
        this.liked = liked;
        this.favorite = favorite;
        this.shareText = shareText;
        this.time = time;
        this.viewCount = viewCount;
        this.comments = comments != null ? comments : new ArrayList<>();
        this.status = status;
        this.deleted = deleted;
        this.dislikeCount = dislikeCount;
        this.entryId = entryId;
        this.playCount = playCount;
        this.description = description;
        this.feedbackData = feedbackData;
    }

    /**
     * Copies every field, so a subclass can be built around data parsed by PARSER.
     */
    public FeedItemData(@NonNull FeedItemData data) {
        this(data.id, data.author, data.content, data.title, data.likeCount, data.commentCount, data.shareCount,
                data.liked, data.favorite, data.shareText, data.time, data.viewCount, data.comments, data.status,
                data.deleted, data.dislikeCount, data.entryId, data.playCount, data.description, data.feedbackData);
        disliked = data.disliked;
        origin = data.origin;
        requestId = data.requestId;
        infraFeedback = data.infraFeedback;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public String getType() {
        return "post";
    }

    /**
     * The post's video; only posts that carry one return it.
     */
    @Nullable
    public Video getVideo() {
        return null;
    }

    @NonNull
    public final String getDisplayName() {
        return author.name;
    }

    /**
     * Takes over the counters and the user's own state from a newer copy of the same post.
     */
    public final void copyFrom(@NonNull FeedItemData other) {
        likeCount = other.likeCount;
        commentCount = other.commentCount;
        shareCount = other.shareCount;
        viewCount = other.viewCount;
        playCount = other.playCount;
        dislikeCount = other.dislikeCount;
        liked = other.liked;
        disliked = other.disliked;
        favorite = other.favorite;
        status = other.status;
        deleted = other.deleted;
        author = other.author;
    }

    public static class Serializer {
        @NonNull
        public JSONObject toJson(@NonNull FeedItemData data) throws JSONException {
            JSONObject json = new JSONObject();
            json.put("type", data.getType());
            json.put("id", data.id);
            JSONObject user = new JSONObject();
            user.put("id", data.author.userId);
            user.put("name", data.author.name);
            json.put("user", user);
            json.put("content", data.content);
            json.put("title", data.title);
            json.put("like_count", data.likeCount);
            json.put("comment_count", data.commentCount);
            json.put("share_count", data.shareCount);
            json.put("liked", data.liked);
            json.put("disliked", data.disliked);
            json.put("favorite", data.favorite);
            json.put("share_text", data.shareText);
            json.put("time", data.time);
            json.put("view_count", data.viewCount);
            json.put("entry_id", data.entryId);
            json.put("status", data.status);
            json.put("deleted", data.deleted);
            json.put("dislike_count", data.dislikeCount);
            json.put("description", data.description);
            json.put("play_count", data.playCount);
            json.put("feedback_data", data.feedbackData);
            json.put("request_id", data.requestId);
            json.put("infra_feedback", data.infraFeedback);
            return json;
        }
    }

    /** An article a post's page shows, known by its id. */
    public static class Article {
        public final String id;

        public Article(String id) {
            this.id = id;
        }
    }
}
