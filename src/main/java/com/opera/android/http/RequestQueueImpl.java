package com.opera.android.http;

import androidx.annotation.NonNull;

/**
 * The queue side of the app's loader (App.pageLoader(), the same object as App.httpClient()): first-commit callers
 * cast the loader to this type to queue a request.
 */
public interface RequestQueueImpl {
    /** Queues the request; its onSuccess or onFailure runs on the main thread when it is done. */
    void enqueue(@NonNull HttpClient.Request request);

    /** Queues a news backend request made by endpoint (ApiRequest.send()). */
    default void enqueue(@NonNull unnamed.ApiRequest request) {
        request.send();
    }
}
