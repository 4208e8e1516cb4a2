package com.opera.android.recommendations.newsfeed_adapter;

/** What a football subscription page lists: the teams the reader subscribed to, or the recommended ones. */
public final class SubscriptionState {
    private SubscriptionState() {
    }

    public enum Mode {
        SUBSCRIBED, RECOMMEND
    }
}
