/*
 * Compares RequestQueue entries by each request's effective priority, so a queue sorted with it
 * puts the request with the greater Priority value first.
 */
package com.opera.android.http;

import java.util.Comparator;

import unnamed.ValueProvider;

// Orders entries by the reverse of their priorities' natural order
public final class PriorityComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        RequestQueue.Entry firstEntry = (RequestQueue.Entry) first;
        HttpClient.Request secondRequest = ((RequestQueue.Entry) second).request;
        ValueProvider secondOverride = secondRequest.priorityOverride;
        HttpClient.Request.Priority secondPriority;
        // The override provider, if present and returning non-null, takes precedence over the
        // request's fixed priority field.
        if (secondOverride == null || (secondPriority = (HttpClient.Request.Priority) secondOverride.get()) == null) {
            secondPriority = secondRequest.priority;
        }
        HttpClient.Request firstRequest = firstEntry.request;
        ValueProvider firstOverride = firstRequest.priorityOverride;
        HttpClient.Request.Priority firstPriority;
        if (firstOverride == null || (firstPriority = (HttpClient.Request.Priority) firstOverride.get()) == null) {
            firstPriority = firstRequest.priority;
        }
        return secondPriority.compareTo(firstPriority);
    }
}
