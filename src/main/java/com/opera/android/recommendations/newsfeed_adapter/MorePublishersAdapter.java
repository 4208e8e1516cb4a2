/*
 * Keeps the related-publishers section shown under a publisher card and fills it on demand.
 * Calling loadRelatedPublishers with a card, when the list is empty, builds a request for that
 * publisher and hands the result to a RelatedPublishersCallback. The request's dismiss callback
 * ties the list to the shown item: a change is forwarded to diffDispatcher, and a removal empties
 * the section, drops pendingRequest and tells the listener that the section collapsed. View
 * holders for the list come from the nested factory, which builds only the carousel row.
 */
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
import unnamed.FeedItem2;
import unnamed.FollowConfirmDialog;
import unnamed.ItemViewFactory;
import unnamed.LayoutIds;
import unnamed.ObservableItemList2;
import unnamed.RelatedPublishersCallback;

import java.util.Collections;

/**
 * Section with related publishers for a publisher card.
 */
public final class MorePublishersAdapter extends ObservableItemList2 implements PublisherCard.PublisherListener {

    @NonNull
    public final NewsFeedBackend newsFeed;

    @Nullable
    public RelatedPublishersCard pendingRequest;

    @Nullable
    public PublisherCard.ChangeListener listener;

    @NonNull
    public final ViewHolderFactory viewHolderFactory = new ViewHolderFactory();

    @Nullable
    public ArticleData article;

    public MorePublishersAdapter(@NonNull NewsFeedBackend newsFeed) {
        super(Collections.emptyList(), null, null);
        this.newsFeed = newsFeed;
    }

    @Override
    public final void checkFollowed(@Nullable Consumer2 callback) {
        // Empties the whole list before reporting true, so a later loadRelatedPublishers finds it
        // empty and sends a fresh request.
        removeItems(0, items.size());
        callback.accept(true);
    }

    @Override
    public final void loadRelatedPublishers(@NonNull PublisherCard card,
                                            @Nullable Consumer2<Boolean> callback) {
        // Any non-empty list counts as loaded, so a second call reports success at once without
        // building another request.
        if (!items.isEmpty()) {
            // Already loaded
            callback.accept(true);
            return;
        }

        PublisherInfo publisherInfo = card.publisher;
        PublisherCard.CardSource source;
        // The publisher's type chooses the card source: media publishers get the media variant,
        // all others the plain one.
        if (publisherInfo.type.isMedia()) {
            source = PublisherCard.CardSource.PUBLISHERS_CAROUSEL_MORE_RELATED_MEDIA;
        } else {
            source = PublisherCard.CardSource.PUBLISHERS_CAROUSEL_MORE_RELATED;
        }

        FollowConfirmDialog request = new FollowConfirmDialog(publisherInfo, source,
                FeedbackOrigin.ARTICLE_DETAIL_MORE_PUBLISHERS, App.appState().getNewsFeedBackend());

        request.setDismissCallback(new FeedItem2.ChangeListener() {
            @Override
            public final void onItemChanged(@NonNull FeedItem2 item) {
                // The shown card changed: the list showing this section rebinds it.
                int index = items.indexOf(item);
                // indexOf returns -1 when the item is no longer in the list, and then no change is
                // dispatched.
                if (index >= 0) {
                    diffDispatcher.notifyChanged(index, Collections.singletonList(item), null);
                }
            }

            @Override
            public final void onItemRemoved(@NonNull FeedItem2 item) {
                // Removes every item, not only the removed one, so the section is empty and can be
                // reloaded on the next loadRelatedPublishers.
                removeItems(0, items.size());

                pendingRequest = null;

                if (MorePublishersAdapter.this.listener != null) {
                    MorePublishersAdapter.this.listener.expandedChanged(false);
                }
            }
        });

        // Filling the list and answering the caller's callback are left to
        // RelatedPublishersCallback, which receives this adapter, the card, the request and the
        // callback.
        request.loadRelatedPublishers(card, new RelatedPublishersCallback(this, card, request, callback));
    }

    @NonNull
    @Override
    public final ItemViewFactory getViewHolderFactory() {
        return viewHolderFactory;
    }

    @Override
    public final void setListener(@Nullable PublisherCard.ChangeListener listener) {
        this.listener = listener;
    }

    public static final class ViewHolderFactory implements ItemViewFactory {
        @Override
        @Nullable
        public final ItemViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Only RelatedPublishersCard.TYPE_SECOND is inflated, with the more-publishers layout
            // wrapped in a CarouselViewHolder; any other view type yields null.
            if (viewType == RelatedPublishersCard.TYPE_SECOND) {
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        LayoutIds.article_detail_more_publishers, parent, false);
                return new CarouselViewHolder(view, parent);
            }
            return null;
        }
    }
}
