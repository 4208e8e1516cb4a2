package com.opera.android.recommendations.newsfeed_adapter;

/** Events of the publisher cards. */
public final class PublisherEvents {
    /** Posted after the reader followed the publisher of a publisher detail page from its card. */
    public static final class FollowEvent {
    }

    private PublisherEvents() {
    }
}
