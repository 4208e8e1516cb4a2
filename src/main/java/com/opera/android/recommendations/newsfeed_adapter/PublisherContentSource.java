package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.ArticleData;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.Availability;
import unnamed.Consumer2;
import unnamed.FeedEntry;
import unnamed.FeedItem2;
import unnamed.FeedLoader;
import unnamed.FeedModel;
import unnamed.RefreshResult;

/**
 * The article list of a {@code PublisherContentItem}: the articles the card came with, as cards
 * (multi-image articles as {@link PublisherImageItem#TYPE_K}, the others as
 * {@link NewsCardItem#CARD_TYPE_3}). The articles come with the card, so there is nothing more to
 * load.
 */
public final class PublisherContentSource extends FeedModel {
    @Nullable
    public final PublisherInfo publisher;
    @NonNull
    public final FeedLoader tracker;

    public PublisherContentSource(@Nullable PublisherInfo publisher, @NonNull NewsFeedBackend backend,
                                  @NonNull Availability availability, @NonNull FeedLoader tracker,
                                  @NonNull FeedbackOrigin feedbackOrigin) {
        super(new PublisherViewHolder2.PublisherItemFactory(), backend, availability, feedbackOrigin);
        this.publisher = publisher;
        this.tracker = tracker;
    }

    /** Shows the given articles in place of the current ones. */
    public final void setItems(@NonNull List<?> articles) {
        reset();
        ArrayList<FeedEntry> entries = new ArrayList<>(articles.size());
        for (Object article : articles) {
            if (article instanceof FeedEntry) {
                entries.add((FeedEntry) article);
            }
        }
        onItemsLoaded(entries);
    }

    @Override
    @NonNull
    public final List<FeedItem2> createItems(@NonNull List<FeedEntry> entries) {
        ArrayList<FeedItem2> cards = new ArrayList<>(entries.size());
        for (FeedEntry entry : entries) {
            if (!(entry instanceof NewsArticle)) {
                continue;
            }
            NewsArticle article = (NewsArticle) entry;
            article.trackingInfo.feedbackOrigin = feedbackOrigin;
            cards.add(article instanceof ArticleData
                    ? new PublisherImageItem(PublisherImageItem.TYPE_K, backend, (ArticleData) article, availability, null, null)
                    : new NewsCardItem(NewsCardItem.CARD_TYPE_3, backend, article, availability, null, null));
        }
        return cards;
    }

    @Override
    public final void loadMore(@Nullable Consumer2<RefreshResult> callback) {
        setState(LoadState.LOADED);
        if (callback != null) {
            callback.onResult(RefreshResult.SUCCESS_WITH_NONE_ITEMS);
        }
    }
}
