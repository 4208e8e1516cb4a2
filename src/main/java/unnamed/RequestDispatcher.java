/*
 * Builds and loads feed requests for a search query or for a single item, each using the
 * CachedRequest held in a LazyValue2 created from the account manager. Both methods report onError
 * and stop while that value is still null. Otherwise the request is loaded with the caller's
 * listener wrapped by RequestCallbacks.wrap.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class RequestDispatcher {
    @NonNull
    private final LazyValue2<CachedRequest> cachedRequestHolder;
    @NonNull
    public final RecommendationServices context;
    @NonNull
    public final ContentRef options;

    public RequestDispatcher(@NonNull AccountManager2 accountManager2, @NonNull RecommendationServices context, @NonNull ContentRef options) {
        cachedRequestHolder = new LazyValue2<>(accountManager2, true);
        this.context = context;
        this.options = options;
    }

    /**
     * Without a cached request, the callback gets onError and no request is built or sent.
     */
    public final void submitQuery(@NonNull String query, @NonNull FeedModel.Listener callback) {
        CachedRequest cachedRequest = cachedRequestHolder.value;
        if (cachedRequest == null) {
            callback.onError();
            return;
        }
        RecommendationServices context = this.context;
        RecommendationServices.ServiceClient client = context.client;
        FeedbackTracker feedbackTracker = context.feedbackTracker;
        // The query request uses this instance's options together with the context's client and
        // feedback tracker, and it is not checked for a null tracker.
        ContentRef options = this.options;

        (new NewsFeedRequest(query, client, options, cachedRequest, feedbackTracker)).load(RequestCallbacks.wrap(callback), null);
    }

    /**
     * Needs both a cached request and a feedback tracker: a missing request reports onError, and a
     * missing tracker throws IllegalStateException. The request uses
     * RecommendationServices.defaultOptions rather than this instance's options.
     */
    public final void loadItem(int itemId, @NonNull FeedModel.Listener callback) {
        CachedRequest cachedRequest = cachedRequestHolder.value;
        if (cachedRequest == null) {
            callback.onError();
            return;
        }
        FeedbackTracker feedbackTracker = this.context.feedbackTracker;
        if (feedbackTracker == null) {
            throw new IllegalStateException();
        }

        ContentRef options = RecommendationServices.defaultOptions;
        RecommendationServices.ServiceClient serviceClient = this.context.client;
        (new PushHistoryRequest(serviceClient, options, itemId, cachedRequest, feedbackTracker, false))
                .load(RequestCallbacks.wrap(callback), null);
    }
}
