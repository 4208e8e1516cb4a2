package com.opera.android.http;

import java.util.Comparator;

/**
 * Orders requests by the reverse of their priorities' natural order, so the most urgent
 * request comes first.
 */
public final class PriorityComparator implements Comparator<HttpClient.Request> {
    @Override
    public final int compare(HttpClient.Request first, HttpClient.Request second) {
        return second.priority.compareTo(first.priority);
    }
}
