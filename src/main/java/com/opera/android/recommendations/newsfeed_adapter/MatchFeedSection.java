/*
 * Shows publisher cards for a match feed, capping the visible list at three cards.
 * createAdapterGroup builds a FeedSubscriptionBinder once and returns that same binder on later
 * calls. While the binder is started and holds more than three items, it listens for publisher
 * subscription events. When a card's subscription changes on one side of the visible limit, it
 * asks each card on the other side for its follow state and passes the answers to
 * SubscriptionBinding. Listening stops on onStop or onDestroy.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.EventDispatcher2;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.PublisherInfo;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.CallbackAdapter6;
import unnamed.Consumer2;
import unnamed.FeedItem2;
import unnamed.FeedSink;
import unnamed.ItemViewFactory;
import unnamed.MediaItemWithId;
import unnamed.ObservableItemList2;
import unnamed.Subscribe;
import unnamed.HostLifecycleObserver;
import unnamed.PublisherSubscriptionChanged;
import unnamed.RequestCodes2;
import unnamed.SubscriptionBinding;
import unnamed.SubscriptionStateListener;

public final class MatchFeedSection extends PublisherCardSection {
    /**
     * Upper bound for FeedSubscriptionBinder.getCount and the threshold for listening to
     * subscription events.
     */
    private static final int MAX_INITIALLY_VISIBLE_COUNT = 3;

    /**
     * Obtained once, when the class is initialised, and returned by getViewType for every
     * instance.
     */
    public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);

    public final boolean mIsSubscribable;
    @Nullable
    public FeedSubscriptionBinder mMatchSection;

    public MatchFeedSection(@NonNull MediaItemWithId mediaId,
                            @Nullable ItemRemovalListener removalListener,
                            @NonNull FeedbackOrigin origin,
                            @NonNull PublisherCard.CardSource source,
                            boolean isSubscribable) {
        super(mediaId, removalListener, origin, source);
        mIsSubscribable = isSubscribable;
    }

    @Override
    public final boolean canLoadMore() {
        // More items can be loaded only when the section was built as subscribable.
        return mIsSubscribable;
    }

    @Override
    public final int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public final void onShown() {
        // Marks the section shown and reports its data source to the shared item tracker.
        shown = true;
        FeedItem2.getTracker().trackItemShown(dataSource);
    }

    @NonNull
    @Override
    public final FeedSink createAdapterGroup(@NonNull List items,
                                             @NonNull PublisherViewHolderFactory viewFactories) {
        // Built on the first call only; later calls return the same binder and ignore the new
        // items and factories.
        if(mMatchSection == null) {
            mMatchSection = new FeedSubscriptionBinder(items, viewFactories, null);
        }
        return mMatchSection;
    }

    public static final class FeedSubscriptionBinder extends ObservableItemList2 implements HostLifecycleObserver {
        @Nullable
        public SubscriptionEventHandler listener;

        public FeedSubscriptionBinder(@NonNull List<FeedItem2> items,
                                      @NonNull ItemViewFactory viewFactories,
                                      @Nullable ItemViewFactory headerSection) {
            super(items, viewFactories, headerSection);
        }

        @Override
        public final int getCount() {
            // With 5 items this returns 3, and with 2 items it returns 2.
            return Math.min(items.size(), MAX_INITIALLY_VISIBLE_COUNT);
        }

        @Nullable
        @Override
        public final HostLifecycleObserver getLifecycleOwner() {
            return this;
        }

        @Override
        public final void dispatchTo(Consumer2 hd) {
            CallbackAdapter6.notifyNoItems(hd);
        }

        /**
         * Safe to call more than once: the listener is nulled after it is unregistered, and later
         * calls do nothing.
         */
        private void unregisterListener() {
            if(this.listener != null) {
                EventDispatcher2.unregister(this.listener);
                this.listener = null;
            }
        }

        @Override
        public final void onResume() {
        }

        @Override
        public final void onPause() {
        }

        @Override
        public final void onStop() {
            unregisterListener();
        }

        @Override
        public final void onDestroy() {
            unregisterListener();
        }

        public final void onDetach() {
        }

        public final void onAttach() {
        }

        @Override
        public final void onStart() {
            // No need to listen for events if all cards are visible.
            if(MAX_INITIALLY_VISIBLE_COUNT >= items.size()) {
                return;
            }
            // Registers at most one handler per start, so repeated onStart calls do not stack
            // handlers.
            if(listener == null) {
                listener = new SubscriptionEventHandler();
                EventDispatcher2.register(listener);
            }
        }

        /**
         * Reacts to subscription changes for publishers whose cards are in this binder's list.
         */
        public final class SubscriptionEventHandler {
            @Subscribe
            public void onSubscriptionEvent(@NonNull PublisherSubscriptionChanged event) {
                PublisherInfo pbInfo = event.publisher;
                int position = -1;
                List<FeedItem2> items = getItems();
                // Finds the first card whose publisher equals the event's publisher; events for
                // publishers not in the list are ignored.
                for(int i = 0; i < items.size(); ++i) {
                    FeedItem2 item = items.get(i);
                    if(item instanceof PublisherCard &&
                            ((PublisherCard) item).publisher.equals(pbInfo)) {
                        position = i;
                        break;
                    }
                }

                if(position < 0) return;

                int numVisibleItems = getCount();
                boolean subscribed = event.subscribed;
                // Acts only when a subscribed card is among the visible ones or an unsubscribed
                // card is among the hidden ones. For example, with 5 items and 3 visible,
                // subscribing the card at position 1 checks items 3 and 4, while unsubscribing the
                // card at position 4 checks items 0 to 2.
                if((subscribed && position < numVisibleItems) ||
                        (!subscribed && position >= numVisibleItems)) {
                    items = getItems();
                    int end = subscribed ? FeedSubscriptionBinder.this.items.size() : getCount();
                    int start = subscribed ? getCount() : 0;
                    // One flag is shared by every binding created for this event.
                    AtomicBoolean pending = new AtomicBoolean();
                    for(int i = start; i < end; ++i) {
                        FeedItem2 item = items.get(i);
                        if(item instanceof PublisherCard) {
                            PublisherCard card = (PublisherCard) item;
                            SubscriptionBinding binding = new SubscriptionBinding(
                                    FeedSubscriptionBinder.this,
                                    subscribed, pending, position, (PublisherCard) item);
                            // Each card in the range is asked for its follow state, and the answer
                            // goes to a SubscriptionBinding that carries the event's position and
                            // direction.
                            card.backend.isFollowing(card.publisher,
                                    new SubscriptionStateListener(card, binding));
                        }
                    }
                }
            }
        }
    }
}
