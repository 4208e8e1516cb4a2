/*
 * Keeps the service client, headers, optional tracker, feedback-event callback registry and event
 * filter together in final fields that the constructor sets once. None of these references can be
 * reassigned after construction, though the objects they point to are not copied.
 */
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
    /**
     * The only field that may be null; all the others are annotated non-null.
     */
    @Nullable
    public final SocialUser tracker;
    @NonNull
    public final QueueSet.Registry<FeedbackTracker.FeedbackEvent> callbackFactory;
    @NonNull
    public final EventFilter listener;

    public RequestConfig(
            @NonNull RecommendationServices.ServiceClient builder,
            @NonNull CachedRequest request,
            boolean foreground,
            @NonNull Map<String, String> headers,
            @Nullable SocialUser tracker,
            @NonNull QueueSet.Registry<FeedbackTracker.FeedbackEvent> callbackFactory,
            @NonNull EventFilter listener
    ) {
        this.builder = builder;
        this.headers = headers;
        this.tracker = tracker;
        this.callbackFactory = callbackFactory;
        this.listener = listener;
    }
}
