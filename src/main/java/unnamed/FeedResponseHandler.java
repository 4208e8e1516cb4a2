package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer of a FeedRequest: parses the response, lets the request build its items from it and
 * hands them to the listener; a failure, or a body that does not parse (the client then calls onError),
 * reaches onFailure once.
 */
public final class FeedResponseHandler extends DrawStyle {
    @NonNull
    public final FeedRequest request;
    /** The converter the loader was given (FeedRequest.load); no caller passes one yet. */
    @Nullable
    public final ObjectConverter converter;
    @NonNull
    public final FeedRequest.Listener listener;
    @NonNull
    public final String url;

    public FeedResponseHandler(@NonNull FeedRequest request, @Nullable ObjectConverter converter,
            @NonNull FeedRequest.Listener listener, @NonNull String url) {
        this.request = request;
        this.converter = converter;
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void onSuccess(@NonNull HttpResponse response, @NonNull JSONObject json) throws JSONException {
        byte[] body = response.getBody();
        String raw = body != null ? new String(body, StandardCharsets.UTF_8) : json.toString();
        // The requests read the second argument as the network access type the request went out
        // on (the "ac" value buildUrl sent).
        String accessType = request.analyticsId != null ? request.analyticsId : AccessType.current();
        List<?> items = request.parseResponse(JsonParser.parse(json), accessType);
        request.onParsed(raw, response);
        listener.onSuccess(request, items, response, null);
    }

    @Override
    public void onError(@NonNull String message, boolean timeout) {
        listener.onFailure(request);
    }
}
