/*
 * Keeps a list of zero or one item: a publisher card for the article currently shown. setArticle
 * builds or drops that card when the article changes, and updateItems puts the card into the list
 * or takes it out, telling the diff dispatcher each time. setArticle never inserts the card
 * itself, so a caller has to follow it with updateItems(true) to show the card; that call adds
 * nothing while detailCard is null.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.browser.ArticleData;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.PublisherInfo;

import j$.util.Objects;

import java.util.Collections;

import unnamed.ItemViewFactory;
import unnamed.ObservableItemList2;
import unnamed.ViewHolderFactory4;

/**
 * A section whose only possible item is the publisher card built from the current article.
 */
public final class ArticleDetailSection extends ObservableItemList2 {
    @NonNull
    public final ViewHolderFactory4 contentSource = new ViewHolderFactory4();
    @Nullable
    public ArticleData article;
    @Nullable
    public PublisherCard detailCard;

    public ArticleDetailSection() {
        super(Collections.emptyList(), null, null);
    }

    @NonNull
    @Override
    public final ItemViewFactory getViewHolderFactory() {
        return contentSource;
    }

    public final void setArticle(@Nullable ArticleData article) {
        // Returns early for the same article, or when both are null, so the card is not rebuilt
        // and its list state is left alone.
        if (Objects.equals(this.article, article)) {
            return;
        }

        // An article is accepted only with a non-empty title and publisher info; anything else,
        // null included, clears the section.
        if (article != null && !TextUtils.isEmpty(article.title) && article.publisherInfo != null) {
            this.article = article;

            // Copy the publisher info before setting the feedback origin on it.
            PublisherInfo detailCardInfo =
                    PublisherInfo.copyKeepingFeedback(this.article.publisherInfo, true);
            detailCardInfo.feedbackInfo.origin = FeedbackOrigin.ARTICLE_DETAIL_TOP;
            // Tags feedback from the card with the article's id, so events can be tied to this
            // article.
            detailCardInfo.feedbackInfo.newsEntryId = article.articleId;

            // The new card is not put in the list here; it shows only after updateItems(true), and
            // only if the list is empty at that point.
            detailCard = new PublisherCard(
                    detailCardInfo,
                    this.article,
                    App.appState().getNewsFeedBackend(),
                    detailCardInfo.type.isMediaOrWeMedia() ? PublisherCard.CardSource.ARTICLE_DETAIL_TOP_MEDIA_INFO
                            : PublisherCard.CardSource.ARTICLE_DETAIL_TOP_PUBLISHER_INFO);
        } else {
            // Runs before detailCard is nulled so the card still in the list gets
            // onVisibilityChanged(false) before it is dropped.
            updateItems(false);
            this.article = null;
            detailCard = null;
        }
    }

    /**
     * showCard true inserts detailCard at position 0 if the list is empty; false removes the
     * single item if there is one; each change is sent to diffDispatcher.
     */
    public final void updateItems(boolean showCard) {
        if (items.size() != 0 && items.size() != 1) {
            // can only deal with single item or empty list
            return;
        }

        if (showCard) {
            if (items.size() <= 0 && detailCard != null) {
                items.add(detailCard);
                diffDispatcher.notifyInserted(0, items);
            }
        } else if (items.size() != 0) {
            if (detailCard != null) {
                detailCard.onVisibilityChanged(false, null);
            }

            items.clear();
            // Reports one item removed at position 0, which matches the single item the earlier
            // size check allows.
            diffDispatcher.notifyRemoved(0, 1);
        }
    }
}
