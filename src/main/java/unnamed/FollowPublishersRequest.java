/*
 * Builds and sends the request to follow publishers. sendFollowRequest appends the follow path to
 * the base URL and wraps the publisher ids, source ids and operation type in a FollowPostRequest.
 * It hands that request to the service client together with a wrapped callback. The static helpers
 * turn publisher objects into an id set and produce the JSON body.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.PublisherInfo;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends publisher follow requests.
 */
public final class FollowPublishersRequest extends FeedRequest2 {

    @NonNull
    public final RecommendationServices.ServiceClient listener;

    public FollowPublishersRequest(@NonNull RecommendationServices.ServiceClient listener, @NonNull CachedRequest req,
                                   @NonNull ContentRef ref) {
        super(req, ref);
        this.listener = listener;
    }

    /**
     * Publishers that share an id collapse into one entry, because the result is a set. The req
     * argument is not read.
     */
    public static HashSet<String> extractPublisherIds(FollowPublishersRequest req, HashSet<PublisherInfo> publishers) {
        final HashSet<String> ids = new HashSet<>(publishers.size());
        for (final PublisherInfo info : publishers)
            ids.add(info.id);
        return ids;
    }

    /**
     * The caller's Consumer2 is wrapped in BoolResultCallback before the service client receives
     * it.
     */
    public final void sendFollowRequest(@NonNull HashSet<String> publishers, @Nullable HashSet<String> publisherSources,
                                        @NonNull Consumer2 callback, @NonNull String opType) {
        Uri.Builder uri = buildUrl();
        // appendEncodedPath does not percent-encode, so the slash stays a path separator.
        uri.appendEncodedPath("v1/news/follow");
        final String url = uri.build().toString();
        final FollowPostRequest req = new FollowPostRequest(this, url, publishers, opType, publisherSources);

        final BoolResultCallback wrappedCallback = new BoolResultCallback(callback);
        listener.send(req, wrappedCallback);
    }

    /**
     * Example: opType "follow" with ids {"a","b"} gives
     * {"op_type":"follow","publisher_ids":["a","b"]}. The array order follows HashSet iteration,
     * which is unspecified.
     */
    public static JSONObject buildFollowBody(FollowPublishersRequest req, String opType,
                                             HashSet<String> publishers) {
        JSONObject json = new JSONObject();
        try {
            json.put("op_type", opType);
            json.put("publisher_ids", new JSONArray(publishers));
        } catch (JSONException e) {
            // The caller gets null instead of a partial object if either put throws.
            json = null;
        }
        return json;
    }

}
