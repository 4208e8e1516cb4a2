/*
 * Response handler that turns a publisher preference reply into a map from each publisher to true
 * (liked) or false (disliked) and passes the map to the listener. Any failure cancels the listener
 * instead.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.PublisherInfo;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PublisherPreferenceCallback extends BaseResponseHandler {
    public final Listener callback;

    public PublisherPreferenceCallback(PublisherRequest request, Listener resultTask) {
        super();
        this.callback = resultTask;
    }

    @Override
    public final void onResponse(@NonNull HttpResponse response, @NonNull JSONObject json)
            throws JSONException {
        // optString gives an empty string if request_id is absent. That value is stamped on every
        // parsed publisher.
        String feedbackId = json.optString("request_id");
        // LinkedHashMap keeps the reply order, likes first and then dislikes. A publisher that is
        // equal to an entry in both lists keeps its first position, but its value ends as false.
        final Map<PublisherInfo, Boolean> feedbacks = new LinkedHashMap<>();

        // A missing array is skipped. An element that is not an object makes getJSONObject throw
        // JSONException, which propagates out of onResponse.
        JSONArray array = json.optJSONArray("publishers_like");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                PublisherInfo publisherInfo = PublisherInfo.fromJson(array.getJSONObject(i));
                publisherInfo.feedbackInfo.requestId = feedbackId;
                feedbacks.put(publisherInfo, Boolean.TRUE);
            }
        }

        array = json.optJSONArray("publishers_dislike");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                PublisherInfo channelInfo = PublisherInfo.fromJson(array.getJSONObject(i));
                channelInfo.feedbackInfo.requestId = feedbackId;
                feedbacks.put(channelInfo, Boolean.FALSE);
            }
        }
        callback.onPreferencesChanged(feedbacks);
    }

    @Override
    public final void onFailure(@NonNull String content, boolean isJsonError) {
        callback.onCancelled();
    }
}
