package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/** Applies a cached publisher list reply of a PublisherFeedRequest: its publishers go to the listener. */
public final class PublishersLoadHandler implements CacheResultHandler.Handler {
    @NonNull
    public final PublisherFeedRequest request;
    @NonNull
    public final PublisherListener listener;

    public PublishersLoadHandler(@NonNull PublisherFeedRequest request, @NonNull PublisherListener listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public boolean handle(Object body) {
        try {
            listener.onLoaded(request.parsePublishers((JSONObject) body));
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
