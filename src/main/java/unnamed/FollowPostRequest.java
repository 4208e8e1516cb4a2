package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;

/**
 * The POST that follows or unfollows publishers (FollowPublishersRequest.sendFollowRequest): the body holds the
 * operation and the publisher ids, and the sources of the publishers when the caller gives them.
 */
public final class FollowPostRequest extends PostRequest {
    public FollowPostRequest(@NonNull FollowPublishersRequest owner, @NonNull String url, @NonNull HashSet<String> publishers,
            @NonNull String opType, @Nullable HashSet<String> publisherSources) {
        super(url, body(owner, opType, publishers, publisherSources));
    }

    @NonNull
    private static String body(FollowPublishersRequest owner, String opType, HashSet<String> publishers,
            @Nullable HashSet<String> publisherSources) {
        JSONObject json = FollowPublishersRequest.buildFollowBody(owner, opType, publishers);
        if (json == null) {
            json = new JSONObject();
        }
        if (publisherSources != null) {
            try {
                json.put("publisher_sources", new JSONArray(publisherSources));
            } catch (JSONException e) {
                // the sources stay out of the body
            }
        }
        return json.toString();
    }
}
