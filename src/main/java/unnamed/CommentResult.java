package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/** The server's answer to a posted comment: the id it gave the comment. */
public final class CommentResult {
    /** Reads {"comment_id"}; a reply without one carries the id as "id". */
    public static final JsonParser3<CommentResult> PARSER = (JSONObject json) ->
            new CommentResult(json.has("comment_id") ? json.getString("comment_id") : json.getString("id"));

    @NonNull
    public final String commentId;

    public CommentResult(@NonNull String commentId) {
        this.commentId = commentId;
    }
}
