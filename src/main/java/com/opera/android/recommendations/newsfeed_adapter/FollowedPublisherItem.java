package com.opera.android.recommendations.newsfeed_adapter;

import unnamed.FeedItem2;

/**
 * A followed publisher's card in a start page feed, one of the content items the page's presenter
 * scrolls to. The feeds that show followed publishers subclass it.
 */
public abstract class FollowedPublisherItem extends FeedItem2 {
}
