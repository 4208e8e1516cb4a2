/*
 * Creates suggestion requests and sends them through the API client. Scoped keys yield a
 * ScopedRequest, and other keys yield a SuggestionRequest to the sources endpoint with the sorted
 * source ids as a query parameter. Both request kinds get the queued listener, which pushes each
 * send onto the dispatcher instead of sending at once. The dispatcher is built from this factory
 * and the locale controller.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

public final class SuggestionRequestFactory {
    /**
     * Passed to every scoped request created, and may still be null at that point.
     */
    public RequestSource source;
    /**
     * Shared by all requests this factory creates.
     */
    public final QueuedListener listenerFactory = new QueuedListener();
    public final ApiClient api;
    public final PendingRequestTracker client;
    public final RequestDispatcher dispatcher;

    public final class QueuedListener implements RequestCallback {
        @Override
        public final void onResult(@NonNull final JsonRequest req, @NonNull final DrawStyle handler) {
            // Defers the send to the dispatcher's queue, passing true as the second argument to
            // enqueue.
            SuggestionRequestFactory.this.dispatcher.enqueue(new RequestDispatcher.Task() {
                @Override
                public final void run() {
                    SuggestionRequestFactory.this.api.sendRequest(req, handler);
                }
            }, true);
        }
    }

    /**
     * Sends at once on the calling thread, bypassing the dispatcher.
     */
    public final class DirectListener implements RequestCallback {
        @Override
        public final void onResult(@NonNull JsonRequest jsonRequest, @NonNull DrawStyle handler) {
            SuggestionRequestFactory.this.api.sendRequest(jsonRequest, handler);
        }
    }

    public SuggestionRequestFactory(@NonNull ApiClient apiClient, @NonNull PendingRequestTracker tracker, @NonNull RecommendationsLocaleController ad) {
        this.api = apiClient;
        this.client = tracker;
        this.dispatcher = new RequestDispatcher(this, ad);
    }

    @NonNull
    public final BaseRequest createRequest(@NonNull AuthorizedDomainsConfig config, int source, int count, @NonNull RequestKey key) {
        boolean scoped = key instanceof ScopedKey;
        QueuedListener listener = this.listenerFactory;
        PendingRequestTracker tracker = this.client;
        if (scoped) {
            RequestSource requestSource = this.source;
            ((ScopedKey) key).getClass();
            return new ScopedRequest(listener, tracker, config, requestSource, source, count);
        }
        // Any key that is not scoped is cast to SourceIdsKey, so other key types throw
        // ClassCastException here.
        Set sourceIds = ((SourceIdsKey) key).sourceIds;
        BaseRequest request = new SuggestionRequest(listener, tracker, source, count, "/api/1.0/suggestions/sources");
        ArrayList list = new ArrayList<>(sourceIds);
        // Sorting makes the ids parameter independent of set order. For example, {"b","a"} becomes
        // "a,b".
        Collections.sort(list);
        String ids = TextUtils.join(",", list);
        request.urlBuilder.appendQueryParameter("ids", ids);
        return request;
    }
}
