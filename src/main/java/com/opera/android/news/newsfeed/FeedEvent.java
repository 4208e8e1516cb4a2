package com.opera.android.news.newsfeed;

/**
 * Posted on the event bus when the news feed changes.
 */
public final class FeedEvent {
}
