/*
 * Supplies a fixed carousel of related publishers: the constructor installs the given publisher
 * set, marks the source LOADED, and the source reports fixed content. Item views come from
 * RelatedTagViewFactory through getItemViewFactory, while getViewHolderFactory refuses.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.startpage.framework.ItemViewHolder;

import java.util.Set;

import unnamed.FeedSink;
import unnamed.ItemViewFactory;
import unnamed.LayoutIds;
import unnamed.PublisherItemSource;

public final class RelatedTagCarousel extends PublisherItemSource {
    @NonNull
    public final RelatedTagViewFactory relatedFactory;

    public RelatedTagCarousel(@NonNull NewsFeedBackend feedManager,
                       @NonNull Set<PublisherInfo> related,
                       @NonNull String sireFeedbackTagId) {
        // Tagged as a related-carousel source with RELATED feedback origin and normal publisher
        // type; the tag id is passed on to the superclass.
        super(PublisherCard.CardSource.RELATED_CAROUSEL_TAG, FeedbackOrigin.RELATED,
                feedManager, sireFeedbackTagId, PublisherType.NORMAL);

        relatedFactory = new RelatedTagViewFactory();

        // The publishers are set before the state becomes LOADED, so the set is already in place
        // once the loaded state applies.
        setPublishers(related);
        setState(FeedSink.LoadState.LOADED);
    }

    @NonNull
    @Override
    public final ItemViewFactory getViewHolderFactory() {
        // Always throws. Callers must go through getItemViewFactory.
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasFixedContent() {
        return true;
    }

    @NonNull
    @Override
    public final ItemViewFactory getItemViewFactory() {
        return relatedFactory;
    }

    public static final class RelatedTagViewFactory implements ItemViewFactory {
        @Nullable
        @Override
        public final ItemViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Only the related-tag view type gets a holder; any other view type yields null. The
            // layout is inflated with attachToRoot false, so parent only supplies layout params.
            if (viewType == PublisherCard.RELATED_TAG_VIEW_TYPE) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View itemView;
                itemView = inflater.inflate(LayoutIds.article_related_tag_item, parent, false);
                return new PublisherCardViewHolder(itemView);
            }
            return null;
        }
    }
}
