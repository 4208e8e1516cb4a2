package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Holds the parts needed to send a request.
 */
public final class RequestConfig {

    @NonNull
    public final RecommendationServices.ServiceClient builder;
    @NonNull
    public final Map<String, String> headers;
    @Nullable
    public final UserInfo tracker;
    @NonNull
    public final Callbacks.Factory<FeedbackEvent> callbackFactory;
    @NonNull
    public final Predicate4<FeedbackEvent> listener;

    /**
     * Fields keep the caller's references, so later changes to the headers map show through here.
     * Only tracker may be null.
     */
    public RequestConfig(
            @NonNull RecommendationServices.ServiceClient builder,
            @NonNull CachedRequest request,
            boolean foreground,
            @NonNull Map<String, String> headers,
            @Nullable UserInfo tracker,
            @NonNull Callbacks.Factory<FeedbackEvent> callbackFactory,
            @NonNull Predicate4<FeedbackEvent> listener
    ) {
        this.builder = builder;
        this.headers = headers;
        this.tracker = tracker;
        this.callbackFactory = callbackFactory;
        this.listener = listener;
    }
}
