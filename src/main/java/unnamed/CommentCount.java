package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONException;

/** The number of comments the server counts for one post. */
public final class CommentCount {
    public static final JsonParser3<CommentCount> PARSER = json -> {
        String postId = json.optString("post_id");
        if (postId.isEmpty()) {
            throw new JSONException("Comment count without post_id");
        }
        return new CommentCount(postId, json.optInt("comment_count"));
    };

    @NonNull
    public final String postId;
    public final int count;

    public CommentCount(@NonNull String postId, int count) {
        this.postId = postId;
        this.count = count;
    }
}
