/*
 * Binds a related-publishers carousel card and, when a publisher in it is followed, scrolls the
 * carousel to the next publisher through scheduleScroll. A plain publisher follow posts a
 * follow-tags event and schedules the scroll at once. A hot football team follow is held in
 * pendingCarouselItem until a matching PublisherFollowedEvent reaches a temporarily registered
 * FollowEventSubscriber. onBound adds this holder to the card's listener set and starts the card
 * listening when it is the first listener; onUnbound undoes this, drops the subscriber and cancels
 * any scheduled scroll, so the two calls must come in pairs.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import com.opera.android.EventDispatcher2;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.EventDispatcher;
import com.opera.android.startpage.framework.ViewportTracker;

import java.util.Collections;
import java.util.List;

import unnamed.PublisherEvent;
import unnamed.FeedItem2;
import unnamed.FootballTeamsProvider;
import unnamed.NewsCarouselViewHolder;
import unnamed.PublisherBarEvent;
import unnamed.PublisherFollowedEvent;
import unnamed.Subscribe;
import unnamed.TeamFollowEvent;
import unnamed.ThreadUtils;
import unnamed.ViewIds;

public class CarouselViewHolder extends NewsCarouselViewHolder
        implements ViewportTracker.Listener, PublisherItem.Listener
{
    /**
     * The card currently bound. It is null before onBound and after onUnbound, and the follow
     * handlers return early while it is null.
     */
    @Nullable
    public RelatedPublishersCard feed;
    /**
     * The football team item whose follow is awaited. It is cleared once the matching follow event
     * has scrolled the carousel.
     */
    @Nullable
    public PublisherItem pendingCarouselItem;
    /**
     * Non-null only while registered with EventDispatcher2, which keeps setSubscribed from
     * registering a second subscriber.
     */
    @Nullable
    public FollowEventSubscriber eventSubscriber;

    public CarouselViewHolder(View itemContainer, ViewGroup parent)
    {
        super(itemContainer, parent);
    }

    @Override
    @NonNull
    public ViewGroup getItemContainer()
    {
        return itemContainer.findViewById(ViewIds.container);
    }

    @Override
    public final void onPublisherFollowClicked(@NonNull PublisherItem publisher)
    {
        if (feed == null)
            return;

        // Football teams are not scrolled past yet; the holder waits until a
        // PublisherFollowedEvent confirms the follow.
        if (publisher.displayType == PublisherItem.DisplayType.CAROUSEL_HOT_FOOTBALL_TEAM)
        {
            pendingCarouselItem = publisher;
            setSubscribed(true);
            return;
        }

        if (publisher.displayType == PublisherItem.DisplayType.PUBLISHERS_CAROUSEL_FEED
                || publisher.displayType == PublisherItem.DisplayType.PUBLISHERS_MEDIA_CAROUSEL_FEED)
        {
            // The event needs the enclosing RecyclerView. Without one the follow is not posted,
            // but the carousel still scrolls.
            if (parentRecyclerView != null)
            {
                EventDispatcher2.post(new PublisherBarEvent(PublisherEvent.Kind.FOLLOW_TAGS,
                        parentRecyclerView, feed, Collections.singleton(publisher.publisher), null));
            }
        }
        scrollToNextItem(publisher);
    }

    public final void scrollToNextItem(@NonNull PublisherItem publisher)
    {
        if (feed == null)
            return;

        // Football teams from a FootballTeamsProvider also post a TeamFollowEvent before
        // scrolling.
        if (publisher.displayType == PublisherItem.DisplayType.CAROUSEL_HOT_FOOTBALL_TEAM
                && feed.provider instanceof FootballTeamsProvider)
        {
            if (parentRecyclerView != null)
            {
                EventDispatcher2.post(new TeamFollowEvent(parentRecyclerView, feed,
                        Collections.singleton(publisher.publisher)));
            }
        }

        // The target is the item after the followed one. For example, in a four-item list with the
        // publisher at index 1, index 2 is used if it is a PublisherItem. A publisher not in the
        // list gives indexOf -1 and position 0, and the last item gives position size; both are
        // rejected.
        List<FeedItem2> children = feed.getCarouselItems();
        int position = children.indexOf(publisher) + 1;
        if (position <= 0 || position >= children.size())
            position = -1;
        else if (!(children.get(position) instanceof PublisherItem))
            position = -1;

        if (position < 0)
            return;
        // onUnbound cancels scrollRunnable and resets pendingScrollPosition, so a scroll scheduled
        // here does not outlive the binding.
        scheduleScroll(position, 1500);
    }

    /**
     * true registers a FollowEventSubscriber and false unregisters it. Repeating the same value
     * has no further effect.
     */
    public final void setSubscribed(boolean subscribed)
    {
        if (subscribed)
        {
            if (eventSubscriber == null)
            {
                eventSubscriber = new FollowEventSubscriber();
                EventDispatcher2.register(eventSubscriber);
            }
            return;
        }

        FollowEventSubscriber subscriber = eventSubscriber;
        if (subscriber != null)
        {
            EventDispatcher2.unregister(subscriber);
            eventSubscriber = null;
        }
    }

    @Override
    public void onBound(@NonNull FeedItem2 item)
    {
        super.onBound(item);
        RelatedPublishersCard relatedPublishers = (RelatedPublishersCard) item;
        feed = relatedPublishers;

        // add returns false for a holder already in the set, and a size of 1 after adding means
        // the set was empty, so only the first holder starts the card listening.
        if (feed.publisherListeners.add(this) && feed.publisherListeners.size() == 1)
            feed.setListening(true);
        feed.kind.addListener(this);
    }

    @Override
    public final void onUnbound()
    {
        // The pending-follow subscription is dropped first, so no follow event can scroll a card
        // that is being unbound.
        setSubscribed(false);

        if (scrollRunnable != null)
        {
            ThreadUtils.cancelOnMainThread(scrollRunnable);
            scrollRunnable = null;
        }
        pendingScrollPosition = -1;

        // Mirrors onBound: the card stops listening only when the last holder leaves the set.
        if (feed.publisherListeners.remove(this) && feed.publisherListeners.isEmpty())
            feed.setListening(false);
        feed.kind.removeListener(this);

        feed = null;
        super.onUnbound();
    }

    @Override
    public final void onVisibilityChanged(@NonNull FeedItem2 item, int position)
    {
        updateVisibility(position);
    }

    @Override
    public final void onPublisherUpdated(PublisherItem item)
    {
    }

    public final class FollowEventSubscriber
    {
        @Subscribe
        public void onPublisherFollowed(@NonNull PublisherFollowedEvent event)
        {
            // Events are ignored when nothing is pending or when they concern another publisher.
            if (pendingCarouselItem == null || !event.publisher.equals(pendingCarouselItem.publisher))
                return;

            // Scrolls first, then unsubscribes and clears the pending item, so the wait ends after
            // one matching follow.
            scrollToNextItem(pendingCarouselItem);
            setSubscribed(false);
            pendingCarouselItem = null;
        }
    }
}
