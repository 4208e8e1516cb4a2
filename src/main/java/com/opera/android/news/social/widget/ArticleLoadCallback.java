/*
 * Receives the related-article results requested by
 * YouMayLikeArticlesView.ArticleCollection.loadData and turns them into rows of that collection. A
 * result is used only if the view still shows the article the request was made for. Each
 * NewsArticle in it is marked with the you-may-like feedback origin and added as an article row,
 * or as a clip row when it is a ClipArticle and the insta-clips flag is on. Failure, a stale
 * result and a used result all end by telling the view's loading listener, if one is set, whether
 * there is anything to show.
 */
package com.opera.android.news.social.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsArticle;

import java.util.List;

import unnamed.ClipArticle;
import unnamed.ValueDispatcher;
import unnamed.ListLoadCallback;
import unnamed.LoadMoreInfo;
import unnamed.AdFlags;
import unnamed.FeedItem;
import unnamed.ListItem2;

public final class ArticleLoadCallback implements ListLoadCallback<FeedItem> {

    public final YouMayLikeArticlesView.ArticleCollection collection;
    /**
     * The article the request was made for, compared by meta id with the view's current article
     * when results arrive.
     */
    public final NewsArticle article;

    public ArticleLoadCallback(YouMayLikeArticlesView.ArticleCollection collection, NewsArticle article) {
        this.collection = collection;
        this.article = article;
    }

    @Override
    public final void onFailure() {
        ValueDispatcher listener = collection.view.loadingListener;
        if (listener != null) {
            listener.accept(false);
        }
    }

    @Override
    public final void onLoaded(@NonNull List<FeedItem> list, @Nullable LoadMoreInfo loadMoreInfo) {
        NewsArticle article = collection.view.article;

        // The view may have been given another article, or none, while the request was in flight;
        // such results are dropped and reported as nothing to show.
        if (article == null || !article.meta.id.equals(this.article.meta.id)) {
            ValueDispatcher listener = collection.view.loadingListener;
            if (listener != null) {
                listener.accept(false);
            }
            return;
        }

        for (FeedItem item : list) {
            if (item instanceof NewsArticle) {
                NewsArticle relatedArticle = (NewsArticle) item;
                relatedArticle.meta.feedbackOrigin = FeedbackOrigin.COMMENT_YOU_MAY_LIKE;
                // With the flag off a clip is skipped outright, not added as an ordinary article
                // row.
                if (item instanceof ClipArticle) {
                    if (FeedConfig.FeedConfigFlag.ENABLE_INSTA_CLIPS.isEnabled(FeedConfig.PREFS)) {
                        collection.addItem(new ListItem2<>(AdFlags.COMMENT_CLIP, relatedArticle.meta.id, relatedArticle));
                    }
                } else {
                    collection.addItem(new ListItem2<>(AdFlags.COMMENT_ARTICLE, relatedArticle.meta.id, relatedArticle));
                }
            }
        }

        ValueDispatcher listener2 = collection.view.loadingListener;
        if (listener2 != null) {
            // True when the collection holds at least one row, so a batch whose items were all
            // skipped into an empty collection reports false.
            listener2.accept(!collection.items.isEmpty());
        }

    }
}
