package com.opera.android.http;

import java.util.Comparator;

import unnamed.ValueProvider;

/**
 * Orders requests by the reverse of their priorities' natural order, so the most urgent
 * request comes first; a request's priority override, when it gives one, stands for its priority.
 */
public final class PriorityComparator implements Comparator<HttpClient.Request> {
    @Override
    public final int compare(HttpClient.Request first, HttpClient.Request second) {
        HttpClient.Request secondRequest = second;
        ValueProvider secondOverride = secondRequest.priorityOverride;
        HttpClient.Request.Priority secondPriority;
        if (secondOverride == null || (secondPriority = (HttpClient.Request.Priority) secondOverride.get()) == null) {
            secondPriority = secondRequest.priority;
        }
        HttpClient.Request firstRequest = first;
        ValueProvider firstOverride = firstRequest.priorityOverride;
        HttpClient.Request.Priority firstPriority;
        if (firstOverride == null || (firstPriority = (HttpClient.Request.Priority) firstOverride.get()) == null) {
            firstPriority = firstRequest.priority;
        }
        return secondPriority.compareTo(firstPriority);
    }
}
