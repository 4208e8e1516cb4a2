/*
 * Recycler list of articles related to the one being read, filled in one request with no paging.
 * setArticle stores the article and binds the lazily created ArticleCollection to the adapter. The
 * collection's loadData asks the news feed backend for related articles and routes the answer
 * through ArticleLoadCallback, which adds rows back to this collection. loadingListener receives
 * false when there is no article, the load fails or the result is stale, and otherwise whether any
 * rows exist.
 */
package com.opera.android.news.social.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.NewsFeedBackend;

import unnamed.CollectionRecyclerView;
import unnamed.ViewHolderListener;
import unnamed.ValueDispatcher;
import unnamed.CommentViewFactories;
import unnamed.ArticleItemClickListener;
import unnamed.ItemDataSource;
import unnamed.LoadMoreInfo;
import unnamed.AdFlags;
import unnamed.ListItem2;
import unnamed.FeedLoadCallback;

public class YouMayLikeArticlesView extends CollectionRecyclerView {
    public static final int defaultCount = 0;
    @Nullable
    public NewsArticle article;
    @Nullable
    public ArticleCollection collection;
    @Nullable
    public ValueDispatcher loadingListener;

    public YouMayLikeArticlesView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ItemDataSource getCollection() {
        // Created on first use, so every call returns the same instance.
        if (collection == null) {
            collection = new ArticleCollection();
        }

        return collection;
    }

    @Override
    public final void registerViewFactories() {
        if (adapter == null) {
            return;
        }
        // These view types must match the ones ArticleLoadCallback gives its rows, article and
        // clip, or those rows have no factory.
        adapter.registerViewFactory(AdFlags.COMMENT_ARTICLE, CommentViewFactories.ARTICLE);
        adapter.registerViewFactory(AdFlags.COMMENT_CLIP, CommentViewFactories.CLIP);
    }

    public void setArticle(@NonNull NewsArticle article) {
        this.article = article;
        // The click listener is replaced on each call, so clicks refer to the newly set article.
        setOnItemClickListener(new ArticleItemClickListener(article));

        // Without an adapter only the article and the listener are stored.
        if (adapter != null) {
            ItemDataSource col = getCollection();
            adapter.bridge.setDataSource(col);
            adapter.notifyDataSetChanged();
            adapter.holderListener = new ViewHolderListener(this, 3);
        }
    }

    public final class ArticleCollection extends ItemDataSource {

        // the view this collection belongs to
        final YouMayLikeArticlesView view = YouMayLikeArticlesView.this;

        public ArticleCollection() {

        }

        @Override
        public final void loadData(@Nullable FeedLoadCallback callback) {
            NewsArticle article = YouMayLikeArticlesView.this.article;
            // Loading before setArticle reports nothing to show at once, without calling the
            // backend.
            if (article == null) {
                ValueDispatcher listener = YouMayLikeArticlesView.this.loadingListener;
                if (listener != null) {
                    listener.accept(false);
                }
                return;
            }

            NewsFeedBackend feedBackend = App.appState().getNewsFeedBackend();
            ArticleLoadCallback resultCallback = new ArticleLoadCallback(this, article);
            // The forwarder is an inner class of the backend instance, hence the qualified new on
            // feedBackend.
            NewsFeedBackend.ArticleResultForwarder fwd = feedBackend.new ArticleResultForwarder(resultCallback);
            feedBackend.relatedArticles.load(article, fwd);
        }

        /**
         * No paging is done; all items come from loadData.
         */
        @Override
        public final void loadMore(@NonNull ListItem2<LoadMoreInfo> ignoredLoadMoreRequest,
                                   @Nullable ItemDataSource.ListResultListener listResultListener) {

        }
    }

}
