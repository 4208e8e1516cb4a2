/*
 * Backs a feed of media cards for an optional channel with an item list, a load state and two
 * listener sets. The list is either seeded from given items or filled by asking the backend's
 * media feed loader. Each load result comes back through an ItemsCallback that is built from this
 * list and the caller's callback. State moves between LOADING, LOADED and BROKEN, and state
 * listeners hear only real changes. A scroll tracker can be attached to a RecyclerView, replacing
 * any earlier one, and a nested factory builds the view holders for three card types.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.startpage.framework.ItemChangeNotifier;
import com.opera.android.startpage.framework.ItemSource;
import com.opera.android.startpage.framework.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.FeedItem2;
import unnamed.FeedPagerSync;
import unnamed.FeedSink;
import unnamed.HeaderInfo;
import unnamed.HeaderInfoProvider;
import unnamed.HostLifecycleObserver;
import unnamed.ItemViewFactory;
import unnamed.ItemsCallback;
import unnamed.LayoutIds;
import unnamed.ListenerList;
import unnamed.MediaFeedLoader;
import unnamed.MediaItemWithId;
import unnamed.MultiListener;
import unnamed.NewsfeedListDelegate;
import unnamed.RecommendedMediasViewHolder;
import unnamed.Consumer2;
import unnamed.ScrollCallback;
import unnamed.TouchAwareRecyclerDecor;

public final class NewsFeedList implements FeedSink, HeaderInfoProvider {

    @NonNull
    public final FeedbackOrigin feedbackOrigin;
    @Nullable
    public final MediaItemWithId channel;
    public final boolean withHeader;
    @NonNull
    public final NewsFeedBackend newsFeedBackend;
    @NonNull
    public final ArrayList<FeedItem2> items = new ArrayList<>();
    @NonNull
    public final ItemChangeNotifier itemListeners = new ItemChangeNotifier();
    @NonNull
    public final ListenerList<FeedSink.StateListener> stateListeners = new ListenerList<>();
    @NonNull
    public final ViewHolderFactory viewHolderFactory = new ViewHolderFactory();
    /**
     * Passed to the loader as the size argument; it is 1 when the list starts with items and 0
     * when it starts empty.
     */
    public int initialSize;
    /**
     * Guards against overlapping loads; it is set when a load starts.
     */
    public boolean loadInProgress;
    @NonNull
    public FeedSink.LoadState state;
    @Nullable
    public FeedPagerSync scrollTracker;

    public NewsFeedList(@Nullable ArrayList<FeedItem2> nullableFeedItems, @Nullable MediaItemWithId channel, boolean hasWithHeader, @NonNull FeedbackOrigin feedbackOrigin) {
        // The state starts as LOADING, so updateState below always fires a change and the empty
        // path keeps LOADING without notifying.
        this.state = FeedSink.LoadState.LOADING;
        this.feedbackOrigin = feedbackOrigin;
        this.channel = channel;
        this.withHeader = hasWithHeader;

        this.newsFeedBackend = App.appState().getNewsFeedBackend();
        if (nullableFeedItems != null && !nullableFeedItems.isEmpty()) {
            this.initialSize = 1;
            this.items.addAll(nullableFeedItems);
            // Seeded items mean no load is started; the state becomes LOADED because the list is
            // non-empty.
            this.updateState();
        } else {
            this.initialSize = 0;
            // With no seed items, loading starts at once and no one is told the result.
            this.loadItems((Consumer2<Boolean>) null);
        }
    }

    public final void loadItems(@Nullable Consumer2<Boolean> resultCallback) {
        if (this.loadInProgress) {
            // don't load if currently fetching something
            if (resultCallback != null) {
                // A request made while a load is running is refused right away with false, not
                // queued.
                resultCallback.onResult(Boolean.FALSE);
            }
        } else {
            this.loadInProgress = true;
            if (this.items.size() <= 0) {
                // LOADING is signalled only when there is nothing to show, so existing items stay
                // in place during a refresh.
                this.setState(FeedSink.LoadState.LOADING);
            }

            // A null channel gives a null id to the loader.
            String channelId = this.channel != null ? this.channel.uniqueId.value : null;
            int size = this.initialSize;
            ItemsCallback itemsCallback = new ItemsCallback(this, resultCallback);
            ((MediaFeedLoader) this.newsFeedBackend.mediaFeedLoader.get()).load(channelId, size, itemsCallback);
        }
    }

    @Override
    public final void refresh(@Nullable Consumer2<Boolean> resultCallback) {
        this.loadItems(resultCallback);
    }

    @Override
    public final void removeListener(@NonNull ItemSource.Listener itemListener) {
        this.itemListeners.removeListener(itemListener);
    }

    @Override
    public final void attachTo(@NonNull RecyclerView recyclerView) {

    }

    @Override
    @NonNull
    public final List<FeedItem2> getItems() {
        // Callers get a copy, so changing it does not touch this list's items.
        return new ArrayList<>(this.items);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    @NonNull
    public final ItemViewFactory getViewHolderFactory() {
        return this.viewHolderFactory;
    }

    @Override
    @NonNull
    public final ItemViewFactory getItemViewFactory() {
        // Only getViewHolderFactory is supported; calling this one always throws.
        throw new UnsupportedOperationException();
    }

    @Override
    @NonNull
    public final FeedSink.LoadState getCurrentState() {
        return this.state;
    }

    @Override
    public final void addListener(@NonNull ItemSource.Listener itemListener) {
        this.itemListeners.addListener(itemListener);
    }

    @Override
    public final void addStateListener(@NonNull FeedSink.StateListener stateListener) {
        this.stateListeners.add(stateListener);
    }

    @Override
    public final void removeStateListener(@NonNull FeedSink.StateListener stateListener) {
        this.stateListeners.remove(stateListener);
    }

    public final void updateState() {
        // An empty list is BROKEN, not LOADED, for example after a load that yielded no items.
        this.setState(this.items.size() > 0 ? FeedSink.LoadState.LOADED : FeedSink.LoadState.BROKEN);
    }

    public final void setState(@NonNull FeedSink.LoadState state) {
        // Setting the current state again is a no-op, so listeners are never told about a repeated
        // state.
        if (state != this.state) {
            this.state = state;
            ListenerList<FeedSink.StateListener>.ListenerIterator iterator = MultiListener.createInstance(this.stateListeners, this.stateListeners);

            while (iterator.hasNext()) {
                FeedSink.StateListener stateListener = (FeedSink.StateListener) iterator.next();
                stateListener.onStateChanged(state);
            }
        }

    }

    @NonNull
    public final FeedPagerSync attachScrollTracker(@NonNull RecyclerView recyclerView) {
        if (this.scrollTracker != null) {
            // The old tracker's scroll listener is removed from its own list and its callback is
            // cleared, so only the newest tracker reacts to scrolling.
            this.scrollTracker.recyclerView.removeOnScrollListener(this.scrollTracker.scrollListener);
            this.scrollTracker.listener = null;
            this.scrollTracker = null;
        }

        // The tracker is built with this list, the given RecyclerView and the value 5, and its
        // callback wraps this list.
        this.scrollTracker = new FeedPagerSync(this, recyclerView, 5);
        this.scrollTracker.setCallback(new ScrollCallback(this));
        return this.scrollTracker;
    }

    /** This list follows no page life of its own. */
    @Override
    @Nullable
    public final HostLifecycleObserver getLifecycleOwner() {
        return null;
    }

    @Override
    @Nullable
    public final HeaderInfo getHeaderInfo() {
        return null;
    }

    public static final class ViewHolderFactory implements ItemViewFactory {
        @Override
        @Nullable
        public final ItemViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each of the three known view types inflates its own layout into the parent without
            // attaching it; any other type gets null.
            View view;
            if (viewType == MatchFeedSection.VIEW_TYPE) {
                view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.sub_tab_recommended_medias_card_with_vertical_list, parent, false);
                return new RecommendedMediasViewHolder(view);
            } else if (viewType == ThemeMediasVerticalItem.viewType) {
                view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.theme_medias_detail_fragment_card_with_vertical_list, parent, false);
                return new NewsfeedListDelegate(view);
            } else if (viewType == PublisherGroup.viewType) {
                view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.theme_medias_detail_fragment_card_with_staggered_list, parent, false);
                return new TouchAwareRecyclerDecor(view);
            } else {
                return null;
            }
        }
    }
}
