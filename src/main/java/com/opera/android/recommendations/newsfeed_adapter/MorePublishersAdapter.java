package com.opera.android.recommendations.newsfeed_adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.browser.ArticleData;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.startpage.framework.ItemViewHolder;

import unnamed.Consumer2;
import unnamed.DismissListener;
import unnamed.ItemSection;
import unnamed.ItemViewFactory;
import unnamed.LayoutIds;
import unnamed.RelatedPublishersCallback;
import unnamed.RelatedPublishersRequest;

/**
 * Section with related publishers for a publisher card.
 */
public final class MorePublishersAdapter extends ItemSection implements PublisherCard.PublisherListener {

    @NonNull
    public final NewsFeedBackend newsFeed;

    @Nullable
    public MorePublishersItem pendingRequest;

    @Nullable
    public PublisherCard.Listener listener;

    @NonNull
    public final ViewHolderFactory viewHolderFactory = new ViewHolderFactory();

    @Nullable
    public ArticleData article;

    public MorePublishersAdapter(@NonNull NewsFeedBackend newsFeed) {
        this.newsFeed = newsFeed;
    }

    @Override
    public final void onDismiss(@Nullable Consumer2<Boolean> callback) {
        // Empties the section and reports success. The callback is invoked without a null check.
        clear();
        callback.onResult(true);
    }

    @Override
    public final void loadRelatedPublishers(@NonNull PublisherCard card,
                                            @Nullable Consumer2<Boolean> callback) {
        // Non-empty items count as already loaded and succeed immediately. Dismissing clears the
        // items, so the next call loads again.
        if (!items.isEmpty()) {
            // Already loaded
            callback.onResult(true);
            return;
        }

        PublisherInfo publisherInfo = card.publisher;
        PublisherCard.CardSource source;
        // Media publishers are requested under their own card source.
        if (publisherInfo.type.isMedia()) {
            source = PublisherCard.CardSource.PUBLISHERS_CAROUSEL_MORE_RELATED_MEDIA;
        } else {
            source = PublisherCard.CardSource.PUBLISHERS_CAROUSEL_MORE_RELATED;
        }

        RelatedPublishersRequest request = new RelatedPublishersRequest(publisherInfo, source,
                FeedbackOrigin.ARTICLE_DETAIL_MORE_PUBLISHERS, App.appState().getNewsFeedBackend());

        // On dismiss, the section empties, the pending request is dropped and the listener is told
        // the section collapsed.
        request.setDismissCallback(new DismissListener(request) {
            @Override
            public final void onDismiss() {
                clear();

                pendingRequest = null;

                if (MorePublishersAdapter.this.listener != null) {
                    MorePublishersAdapter.this.listener.expandedChanged(false);
                }
            }
        });

        request.load(card, new RelatedPublishersCallback(this, card, request, callback));
    }

    @NonNull
    @Override
    public final ItemViewFactory getViewHolderFactory() {
        return viewHolderFactory;
    }

    @Override
    public final void setListener(@Nullable PublisherCard.Listener listener) {
        this.listener = listener;
    }

    public static final class ViewHolderFactory implements ItemViewFactory {
        @Override
        @Nullable
        public final ItemViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Only TYPE_SECOND gets a holder; every other view type returns null.
            if (viewType == MorePublishersItem.TYPE_SECOND) {
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        LayoutIds.article_detail_more_publishers, parent, false);
                return new CarouselViewHolder(view, parent);
            }
            return null;
        }
    }
}
