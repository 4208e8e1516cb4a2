package com.opera.android.news.newsfeed;

/**
 * A news feed that a newsfeed card shows.
 */
public final class NewsFeed {
}
