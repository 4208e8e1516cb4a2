package com.opera.android.http;

import java.util.Comparator;

import unnamed.ValueProvider;

// Orders entries by the reverse of their priorities' natural order
public final class PriorityComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        RequestQueue.Entry firstEntry = (RequestQueue.Entry) first;
        HttpManager.Request secondRequest = ((RequestQueue.Entry) second).request;
        ValueProvider secondOverride = secondRequest.priorityOverride;
        HttpManager.Request.Priority secondPriority;
        if (secondOverride == null || (secondPriority = (HttpManager.Request.Priority) secondOverride.get()) == null) {
            secondPriority = secondRequest.priority;
        }
        HttpManager.Request firstRequest = firstEntry.request;
        ValueProvider firstOverride = firstRequest.priorityOverride;
        HttpManager.Request.Priority firstPriority;
        if (firstOverride == null || (firstPriority = (HttpManager.Request.Priority) firstOverride.get()) == null) {
            firstPriority = firstRequest.priority;
        }
        return secondPriority.compareTo(firstPriority);
    }
}
