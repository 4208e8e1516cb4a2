/*
 * Completes a follow request started by NewsCardItem.setFollowing. The outcome goes to the waiting
 * LikeStateCallback, and a successful follow also loads the publisher's articles with the LIKE
 * reaction, ignoring the result.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import com.opera.android.news.newsfeed.PublisherInfo;

import unnamed.Consumer2;
import unnamed.LikeStateCallback;
import unnamed.ReactionType;

public final class LikeCallback implements Consumer2<Boolean>
{
    public final PublisherInfo info;
    public final LikeStateCallback callback;
    public final NewsCardItem cardItem;

    public LikeCallback(NewsCardItem ref, LikeStateCallback consumer, PublisherInfo info)
    {
        this.cardItem = ref;
        this.callback = consumer;
        this.info = info;
    }

    @Override
    public final void accept(Boolean liked)
    {
        // The caller hears the outcome before the article load starts.
        callback.onResult(liked);
        if (liked)
        {
            cardItem.feedManager
                    .loadPublisherArticles(Consumer2.NOOP, ReactionType.LIKE, info);
        }
    }
}
