package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A comment or a reply under an article, clip or squad post: its text and picture, its writer, the
 * votes it got and the first replies the server sends with it. A comment written on this device
 * carries a local id until the server answers with the real one. A row of a comment list holds it
 * as a CommentData.
 */
public final class CommentData extends Item {
    public static final int STATUS_POSTED = 0;
    public static final int STATUS_POSTING = 1;
    private static final String LOCAL_PREFIX = "local_";

    public static final JsonParser3<CommentData> PARSER = new JsonParser3<CommentData>() {
        @Override
        public CommentData parse(@NonNull JSONObject json) throws JSONException {
            String id = json.getString("id");
            if (id.isEmpty()) {
                throw new JSONException("id can't be empty for a Comment");
            }
            UserInfo user = json.has("user") ? UserInfo.PARSER.parse(json.getJSONObject("user")) : null;
            MediaInfo media = json.has("media") ? MediaInfo.PARSER.parse(json.getJSONObject("media")) : null;
            CommentData comment = new CommentData(id, json.optString("thread_id", id), json.optString("parent_id", null),
                    user, json.optString("content"), media, json.optLong("create_time"), STATUS_POSTED);
            comment.replyCount = json.optInt("reply_count");
            comment.likeCount = json.optInt("like_count");
            comment.dislikeCount = json.optInt("dislike_count");
            comment.liked = json.optBoolean("liked");
            comment.disliked = json.optBoolean("disliked");
            comment.isAuthor = json.optBoolean("is_author");
            comment.highlighted = json.optBoolean("highlighted");
            comment.parentCommentId = json.optString("parent_comment_id", null);
            comment.rootCommentId = json.optString("root_comment_id", null);
            comment.replyToContent = json.optString("reply_to_content", null);
            comment.sourceType = json.optString("source_type", null);
            comment.sourceId = json.optLong("source_id");
            if (json.has("reply_to_user")) {
                comment.replyToUser = UserInfo.PARSER.parse(json.getJSONObject("reply_to_user"));
            }
            JSONArray replies = json.optJSONArray("replies");
            if (replies != null) {
                for (int i = 0; i < replies.length(); i++) {
                    comment.replies.add(parse(replies.getJSONObject(i)));
                }
            }
            comment.parseBase(json);
            return comment;
        }
    };

    /**
     * Who a new reply answers: the thread it goes into, the comment it hangs under and its writer.
     */
    public static final class Origin {
        @NonNull
        public final String threadId;
        @NonNull
        public final String parentId;
        @NonNull
        public final UserInfo replyTo;

        public Origin(@NonNull String threadId, @NonNull String parentId, @NonNull UserInfo replyTo) {
            this.threadId = threadId;
            this.parentId = parentId;
            this.replyTo = replyTo;
        }
    }

    /** Mutable, so the server-assigned id can replace the local one after posting. */
    @NonNull
    public String id;
    @NonNull
    public final String threadId;
    @Nullable
    public final String parentId;
    @Nullable
    public String parentCommentId;
    /** The top-level comment of the thread a reply sits in. */
    @Nullable
    public String rootCommentId;
    /** The text of the comment a reply answers. */
    @Nullable
    public String replyToContent;
    /** The id of the clip or squad post the comment was written under. */
    public long sourceId;
    /** The order of the list the comment was posted into. */
    @Nullable
    public String sortType;
    @Nullable
    public UserInfo user;
    @Nullable
    public UserInfo replyToUser;
    @Nullable
    public String content;
    @Nullable
    public final MediaInfo media;
    public final long createdTime;
    public int status;
    public int replyCount;
    public int likeCount;
    public int dislikeCount;
    public boolean liked;
    public boolean disliked;
    public boolean isAuthor;
    public boolean highlighted;
    /** Where the comment was written (clip, squad or normal article). */
    @Nullable
    public String sourceType;
    @Nullable
    public String displayName;
    @NonNull
    public final List<CommentData> replies = new ArrayList<>();

    public CommentData(@NonNull String id, @NonNull String threadId, @Nullable String parentId, @Nullable UserInfo user,
            @Nullable String content, @Nullable MediaInfo media, long createdTime, int status) {
        this.id = id;
        this.threadId = threadId;
        this.parentId = parentId;
        this.user = user;
        this.content = content;
        this.media = media;
        this.createdTime = createdTime;
        this.status = status;
        this.displayName = user != null ? user.name : null;
    }

    /**
     * A comment with its counts and marks; a comment with no thread starts its own (LiveCommentAdapter's
     * own comment, just posted).
     */
    public CommentData(@NonNull String id, @Nullable String parentId, @Nullable String threadId, int replyCount,
            int likeCount, @Nullable String content, int dislikeCount, long createdTime, boolean liked, boolean disliked,
            @Nullable UserInfo user, @Nullable UserInfo replyToUser, @Nullable MediaInfo media,
            @NonNull List<CommentData> replies, boolean isAuthor, int status, boolean highlighted,
            @Nullable String replyToContent) {
        this(id, threadId != null ? threadId : id, parentId, user, content, media, createdTime, status);
        this.replyCount = replyCount;
        this.likeCount = likeCount;
        this.dislikeCount = dislikeCount;
        this.liked = liked;
        this.disliked = disliked;
        this.replyToUser = replyToUser;
        this.replies.addAll(replies);
        this.isAuthor = isAuthor;
        this.highlighted = highlighted;
        this.replyToContent = replyToContent;
    }

    /**
     * A comment written on this device, shown at once while it is being posted. Returns null when
     * there is neither text nor a picture to post.
     */
    @Nullable
    public static CommentData create(@Nullable String text, @Nullable MediaInfo media, @Nullable Origin target,
            int mentionCount, @Nullable String parentCommentId, boolean isAuthor) {
        if (TextUtils.isEmpty(text) && media == null) {
            return null;
        }
        String id = LOCAL_PREFIX + UUID.randomUUID();
        CommentData comment = new CommentData(id, target != null ? target.threadId : id,
                target != null ? target.parentId : null, null, text, media, System.currentTimeMillis(), STATUS_POSTING);
        comment.parentCommentId = TextUtils.isEmpty(parentCommentId) ? null : parentCommentId;
        comment.replyToUser = target != null ? target.replyTo : null;
        comment.isAuthor = isAuthor;
        comment.highlighted = mentionCount > 0;
        return comment;
    }

    /** Written on this device and not yet given a server id. */
    public final boolean isLocal() {
        return id.startsWith(LOCAL_PREFIX);
    }

    public final boolean isPosting() {
        return status == STATUS_POSTING;
    }
}
