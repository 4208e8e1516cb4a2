/*
 * Serves the publishers listed under one interest tag as a paged feed of publisher cards. The
 * constructor fills an ordered list of publishers with no duplicates and asks the backend for the
 * first tag page. takeUnseen then hands out up to ten publishers per call by moving loadedCount
 * through that list. When twenty or fewer remain unexamined it prefetches another page, and it
 * updates the load-more row. Acceptance and follow decisions go to the delegate source, and
 * following a card whose articles are not yet known first fetches the publisher's details.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.startpage.framework.ItemViewHolder;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.ItemViewFactory;
import unnamed.FeedItem2;
import unnamed.FeedSink;
import unnamed.FollowCallback;
import unnamed.LayoutIds;
import unnamed.LoadMoreItem;
import unnamed.PinStateListener;
import unnamed.PublisherDetailsCallback;
import unnamed.ResultConsumer;
import unnamed.TagPublishersCallback;
import unnamed.PublisherItemSource;

/**
 * A publisher feed visible through interest tags
 */
public final class InterestTagFeed extends PublisherItemSource implements PinStateListener
{
    /**
     * Page number passed to requestTagPublishers; it starts at 0.
     */
    public int offset;
    @NonNull
    public final TagViewHolderFactory viewFactory;
    @NonNull
    public final String tagName;
    @NonNull
    public final PublisherItemSource delegate;
    /**
     * True while the backend may still return further tag pages; hasMoreToLoad and both prefetch
     * checks read it.
     */
    public boolean hasMore = true;
    /**
     * Index of the next publisher takeUnseen will examine; every publisher before it has been
     * handed out or skipped.
     */
    public int loadedCount;
    @Nullable
    public LoadMoreItem viewHolder;
    @NonNull
    public final ArrayList publishers;
    /**
     * Set to true by the constructor and cleared by followPublisher.
     */
    public boolean needsRefresh;
    @Nullable
    public ResultConsumer callback;

    public InterestTagFeed(@NonNull NewsFeedBackend feedManager, @NonNull String tag,
                           @NonNull PublisherItemSource delegate,
                           @NonNull LinkedHashSet publishers)
    {
        // The publisher type is NORMAL, so publisherType selects the normal publisher feed for the
        // tag page requests below.
        super(PublisherCard.CardSource.INTEREST_TAG, FeedbackOrigin.INTEREST_TAG, feedManager, null, PublisherType.NORMAL);
        this.publishers = new ArrayList<>();
        this.needsRefresh = true;
        this.viewFactory = new TagViewHolderFactory();
        this.tagName = tag;
        this.delegate = delegate;
        addPublishers(publishers);
        // Here publishers is the constructor argument, so the given set counts as already loaded
        // and takeUnseen starts after it.
        loadedCount = publishers.size();
        setPublishers(publishers);
        // The list was empty before addPublishers, so it now holds as many entries as the set and
        // the gap is 0; with hasMore still true, the first tag page is requested at once.
        if (this.publishers.size() - loadedCount <= 20 && hasMore)
        {
            int pageNo = offset;
            TagPublishersCallback callback = new TagPublishersCallback(this);
            newsFeedBackend.getPublisherFeed(publisherType).requestTagPublishers(tag, pageNo, callback);
        }
    }

    @Override
    public final boolean accepts(@NonNull PublisherCard card)
    {
        return delegate.accepts(card);
    }

    /** On a tag page a card is pinned when this feed holds it, and pinning it follows its publisher. */
    @Override
    public final boolean isPinned(@NonNull PublisherCard card)
    {
        return accepts(card);
    }

    @Override
    public final boolean setPinned(@NonNull PublisherCard card, boolean pinned)
    {
        return followPublisher(card, pinned);
    }

    @Override
    public final boolean followPublisher(@NonNull PublisherCard card, boolean follow)
    {
        needsRefresh = false;
        // If the delegate returns false, this method stops here and does nothing else.
        if (!delegate.followPublisher(card, follow))
        {
            return false;
        }
        final PublisherInfo info = card.publisher;
        // Only a new follow takes the extra step; unfollows and repeated follows end after the
        // delegate.
        if (follow && !info.state.followed)
        {
            FollowCallback followCB = new FollowCallback(0, this, card);
            // A card that already has articles completes the follow callback at once with TRUE. An
            // empty card first fetches the publisher's details for this tag, and
            // PublisherDetailsCallback carries followCB along.
            if (!card.getArticles().isEmpty())
            {
                followCB.onResult(Boolean.TRUE);
            } else
            {
                PublisherDetailsCallback followPreserved = new PublisherDetailsCallback(this, card, followCB);
                newsFeedBackend.getPublisherFeed(info.type)
                        .fetchPublisherDetails(tagName, info, null, followPreserved, null, FeedbackOrigin.INTEREST_TAG);
            }
        }
        return true;
    }

    @Override
    public final void setPublishers(@NonNull Set<PublisherInfo> delta)
    {
        // createItems also registers this feed on each new card, including cards that are then
        // dropped because equal items already exist.
        ArrayList<FeedItem2> loaded = createItems(delta);
        ArrayList<FeedItem2> items = this.items;
        // The base class gets the delta only when at least one of the resulting items is missing
        // from the current list, so a repeated known set leaves the items untouched.
        if (!items.containsAll(loaded))
        {
            super.setPublishers(delta);
        }
        // An empty item list is treated as a broken load rather than an empty one.
        setState(items.size() > 0 ? FeedSink.LoadState.LOADED : FeedSink.LoadState.BROKEN);
    }

    @Override
    @NonNull
    public final ArrayList createItems(@NonNull Set articles)
    {
        ArrayList<FeedItem2> items = super.createItems(articles);
        for (FeedItem2 item : items)
        {
            // Each publisher card built here reports pin changes to this feed, whose isPinned and
            // setPinned answer through the delegate.
            if (item instanceof PublisherCard)
            {
                ((PublisherCard) item).pinStateListener = this;
            }
        }
        return items;
    }

    /**
     * Appends each publisher of tagList that is not yet in the list, keeping the set's order, and
     * returns whether anything was added. For example, list [A, B] and tagList {B, C} give [A, B,
     * C] and true. Each contains check scans the whole list.
     */
    public final boolean addPublishers(@NonNull Set<PublisherInfo> tagList)
    {
        boolean changed = false;

        for (PublisherInfo info : tagList) {
            if (publishers.contains(info)) continue;
            changed = true;
            publishers.add(info);
        }

        return changed;
    }

    public final boolean hasMoreToLoad()
    {
        // True while unexamined publishers remain locally or the backend may send more; for
        // example, loadedCount 30 of 30 with hasMore false gives false.
        return loadedCount < publishers.size() || hasMore;
    }

    /**
     * Builds only publisher-card views; every other view type yields null.
     */
    public final static class TagViewHolderFactory implements ItemViewFactory
    {
        @Override
        @Nullable
        public final ItemViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            if (viewType == PublisherCard.VIEW_TYPE)
            {
                // An option value of 1 picks the plain-text tag layout; any other value picks the
                // regular layout.
                int layoutId = FeedConfig.IntOption.AL_INTEREST_TAG_STYLE.getValue(FeedConfig.PREFS) == 1
                                   ? LayoutIds.interest_tag_plain_text : LayoutIds.interest_tag;
                // The view is inflated against parent for its layout params but is not attached to
                // it.
                return new PublisherCardViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
            }
            return null;
        }
    }

    @NonNull
    public final LinkedHashSet takeUnseen(boolean includeSeen)
    {
        // Returns at most ten publishers. Every publisher examined advances loadedCount, even when
        // it is skipped as followed or already shown. For example, with 40 publishers and
        // loadedCount 12, if all are eligible the loop takes indices 12 to 21. loadedCount becomes
        // 22, and the 18 left unexamined trigger the next page request.
        LinkedHashSet<PublisherInfo> cards = new LinkedHashSet<>(10);
        Set<PublisherInfo> userFollowed = newsFeedBackend.getPublisherFeed(PublisherType.NORMAL).getFollowed();
        while (loadedCount < publishers.size() && cards.size() < 10)
        {
            PublisherInfo info = (PublisherInfo) publishers.get(loadedCount);
            if (!userFollowed.contains(info))
            {
                // Publishers already present as cards are skipped unless includeSeen is set
                boolean alreadyShown = false;
                if (!includeSeen)
                {
                    // Compares by publisher equality against every card in the current items, one
                    // linear scan per publisher.
                    for (Object item : items)
                    {
                        if (item instanceof PublisherCard && ((PublisherCard) item).publisher.equals(info))
                        {
                            alreadyShown = true;
                            break;
                        }
                    }
                }
                if (!alreadyShown)
                {
                    cards.add(info);
                }
            }
            loadedCount++;
        }
        // Same prefetch rule as in the constructor: request the next page once twenty or fewer
        // publishers remain unexamined.
        if (publishers.size() - loadedCount <= 20 && hasMore)
        {
            int pageNo = offset;
            TagPublishersCallback callback = new TagPublishersCallback(this);
            newsFeedBackend.getPublisherFeed(publisherType).requestTagPublishers(tagName, pageNo, callback);
        }
        LoadMoreItem vh = viewHolder;
        if (vh != null)
        {
            // The spinner always stops, and the row hides once nothing is left locally and the
            // backend has no more pages.
            boolean more = hasMoreToLoad();
            vh.setLoading(false);
            vh.view.setVisibility(more ? View.VISIBLE : View.GONE);
        }
        return cards;
    }

    @Override
    public final boolean isTagged()
    {
        return true;
    }

    @NonNull
    @Override
    public final ItemViewFactory getViewHolderFactory()
    {
        // This feed builds its views through getItemViewFactory(). Any caller that asks it for
        // getViewHolderFactory() gets an exception.
        throw new UnsupportedOperationException();
    }

    @NonNull
    @Override
    public final ItemViewFactory getItemViewFactory()
    {
        // Every call returns the one factory instance created in the constructor.
        return viewFactory;
    }
}
