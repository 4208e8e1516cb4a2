package com.opera.android.news.newsfeed;

import unnamed.ItemListener;

/**
 * The news feed's settings as a listener of the feed items they are shown with (ObservableFeedItem adds them as
 * its first listener).
 */
public abstract class FeedSettings implements ItemListener {
}
