package com.opera.android.news.newsfeed;

/** A source of news feed items. */
public interface FeedSource {
    /** What identifies the source an item came from (ObservableFeedItem keeps it). */
    interface Info {
    }
}
