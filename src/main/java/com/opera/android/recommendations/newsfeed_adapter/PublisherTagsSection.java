/*
 * Supplies the items for PublisherSection's carousel. The constructor collects the distinct
 * publishers of the given articles in first-seen order. It skips articles with no publisher and
 * favorite-topics articles whose publisher is already followed, then passes the set to
 * setPublishers. setPublishers defers to the base class and then sets the load state from whether
 * the base item list is empty. createItems adds the owning PublisherSection as pin listener on
 * each PublisherCard the base class builds. Views come from the nested factory returned by
 * getItemViewFactory.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.startpage.framework.ItemViewHolder;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.FeedItem2;
import unnamed.FeedSink;
import unnamed.ItemViewFactory;
import unnamed.LayoutIds;
import unnamed.PublisherItemSource;

/**
 * Feeds the publisher tags card.
 */
public final class PublisherTagsSection extends PublisherItemSource {
    public final @NonNull PublisherSection section;
    public final @NonNull List<NewsArticle> items;

    public PublisherTagsSection(@NonNull NewsFeedBackend backend,
            @NonNull List items,
            @NonNull FeedbackOrigin feedbackOrigin,
            @NonNull PublisherCard.CardSource cardSource,
            @NonNull PublisherSection publisherSection) {
        super(cardSource, feedbackOrigin, backend, null, PublisherType.NORMAL);
        this.items = items;
        // The section is set before setPublishers is called, so any createItems call that
        // setPublishers triggers already sees a non-null listener.
        this.section = publisherSection;
        // The LinkedHashSet keeps first-seen order and drops repeats; for example, articles by A,
        // B and A give {A, B}.
        Set<PublisherInfo> publishers = new LinkedHashSet<>();
        for (int i = 0, size = items.size(); i < size; i++) {
            PublisherInfo publisher = ((NewsArticle) items.get(i)).publisher;
            if (publisher != null) {
                // Publishers from favorite topics that are already followed are left out
                if ("favorite_topics".equals(((NewsArticle) items.get(i)).sourceType)
                        && publisher.state.followed) continue;
                publishers.add(publisher);
            }
        }
        setPublishers(publishers);
    }

    @NonNull
    @Override
    public final ItemViewFactory getViewHolderFactory() {
        // Callers get the factory through getItemViewFactory instead, as PublisherSection's
        // adapter does.
        throw new UnsupportedOperationException();
    }

    @NonNull
    @Override
    public final ItemViewFactory getItemViewFactory() {
        return this.viewHolderFactory;
    }

    @Override
    public final boolean hasFixedContent() {
        return true;
    }

    @Override
    public final void setPublishers(@NonNull Set<PublisherInfo> publishers) {
        super.setPublishers(publishers);
        // For example, if every article is filtered out, the set is empty and the state becomes
        // BROKEN.
        setState(super.items.size() > 0 ? FeedSink.LoadState.LOADED : FeedSink.LoadState.BROKEN);
    }

    @Override
    @NonNull
    public final ArrayList<FeedItem2> createItems(@NonNull Set publishers) {
        ArrayList<FeedItem2> list = super.createItems(publishers);
        // Only PublisherCard items get the listener; all other items pass through unchanged.
        for (FeedItem2 item : list) {
            if (item instanceof PublisherCard) {
                ((PublisherCard)item).pinStateListener = section;
            }
        }
        return list;
    }

    @NonNull
    public final PublisherTagsViewHolderFactory viewHolderFactory = new PublisherTagsViewHolderFactory();

    /**
     * Integrate-tags and suggested-tag items share one layout, and favorite-topic items use
     * another; any other type returns null.
     */
    public static final class PublisherTagsViewHolderFactory implements ItemViewFactory {
        @Nullable
        @Override
        public final ItemViewHolder createViewHolder(@NonNull ViewGroup parent, int type) {
            ItemViewHolder result = null;
            if (type == PublisherCard.INTEGRATE_TAGS_ITEM_TYPE
                    || type == PublisherCard.SUGGESTED_TAG_ITEM_TYPE) {
                View root = LayoutInflater.from(parent.getContext())
                        .inflate(LayoutIds.integrate_tags_item, parent, false);
                result = new PublisherCardViewHolder(root);
            } else if (type == PublisherCard.FAVORITE_TOPIC_ITEM_TYPE) {
                View root = LayoutInflater.from(parent.getContext())
                        .inflate(LayoutIds.favorite_topics_tag, parent, false);
                result = new PublisherCardViewHolder(root);
            }
            return result;
        }
    }
}
