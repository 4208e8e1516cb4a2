package com.opera.android.recommendations.newsfeed_adapter;

import unnamed.FeedItem2;

/**
 * A followed publisher's card in a start page feed, one of the content items the page's presenter
 * scrolls to: the "hot from" card of a publisher of the publishers bar (PublisherContentItem).
 */
public abstract class FollowedPublisherItem extends FeedItem2 {
}
