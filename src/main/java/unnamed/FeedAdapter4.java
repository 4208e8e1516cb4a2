/*
 * Recycler adapter that shows an observable item list through the start page framework, and wraps
 * that list with ads when a feed source is given. Data flows from a source ItemList into
 * AdapterDataBridge, which repeats each insert, removal and change at the same positions. From
 * there it passes, possibly through the ads wrapper, into the base adapter. To create a holder,
 * the base adapter calls ViewHolderFactoryImpl, which first tries factories registered on its
 * owning adapter by view type and then the fallback. The constructor links that owner, so lookups
 * work from the first holder on. Holders that are ActionTargets also receive the holder listener
 * current at their creation.
 */
package unnamed;

import com.opera.android.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.lifecycle.LifecycleOwner;

import com.opera.android.App;
import com.opera.android.ads.Skippable;
import com.opera.android.startpage.framework.BinderRegistry;
import com.opera.android.startpage.framework.ItemViewHolder;
import com.opera.android.startpage.framework.StartPageBaseAdapter;
import com.opera.android.startpage.framework.StartPageBaseAdapter.PlaceholderViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Start page adapter showing the items of an {@link ItemList}. View holders are created by the
 * factories registered per view type, falling back to an optional {@link FallbackViewFactory}.
 *
 * @param <T> the item type used in the feed list.
 */
public class FeedAdapter4<T extends ContentItem> extends
        StartPageBaseAdapter {

    public static final int DEFAULT_VIEW_TYPE = 0;

    @NonNull
    public final AdapterDataBridge bridge;
    /**
     * Non-null only when a feed source was given, in which case the constructor chain creates a
     * TrackingStopHandler and also hands it to the ads wrapper.
     */
    @Nullable
    public final AdRequestTracker impressionTracker;
    /**
     * Taken from the sink, so it comes from the ads wrapper when one is used and from the bridge
     * otherwise.
     */
    @Nullable
    public final HostLifecycleObserver helper;
    /** The ads wrapper's scroll listener (it defers ad work while the list scrolls); null without ads. */
    @Nullable
    public final RecyclerView.OnScrollListener scrollListener;

    /**
     * The holder listener that will be attached to all created {@link ActionTarget}.
     */
    @Nullable
    public ActionTarget.ActionTargetListener<T> holderListener;
    /**
     * Keyed by view type and read on every holder creation, so a registration affects only holders
     * created after it.
     */
    @NonNull
    public final SparseArray<ActionTarget.ViewHolderFactory> viewFactories = new SparseArray<>();

    /**
     * Starts with an empty item list, no feed source and no fallback, so no ads wrapper is built
     * and creation relies only on registered factories.
     */
    public FeedAdapter4() {
        this(new ItemList<>(), /* feedSource= */ null, /* fallbackFactory= */ null, /* activity= */ null, /* adFilter= */ null);
    }

    /**
     * Registers the factory that creates the view holders for the view type of the given flags.
     *
     * @param flags     the flag key to associate the factory with.
     * @param factory   the nullable factory instance to register.
     */
    public final void registerViewFactory(
            @NonNull AdFlags flags, @Nullable ActionTarget.ViewHolderFactory factory) {
        // A second factory for the same view type replaces the first. Registering null makes the
        // lookup miss, so that type goes to the fallback.
        viewFactories.put(flags.viewType, factory);
    }

    public FeedAdapter4(
            @NonNull ItemList<? extends ContentItem> feedItems,
            @Nullable FeedDataSource feedSource,
            @Nullable FallbackViewFactory fallbackFactory,
            @Nullable Activity activity,
            @Nullable Skippable.AdFilter adFilter) {
        // The bridge starts mirroring feedItems at once, so the adapter has items before any ads
        // wrapping.
        this(new AdapterDataBridge(feedItems, fallbackFactory), feedSource, activity, adFilter);
    }

    private FeedAdapter4(@NonNull AdapterDataBridge bridge, @Nullable FeedDataSource feedSource,
            @Nullable Activity activity, @Nullable Skippable.AdFilter adFilter) {
        // The feed source only decides whether a tracker is created; it is not kept by the
        // adapter.
        this(bridge, feedSource != null ? new TrackingStopHandler() : null, feedSource, activity, adFilter);
    }

    private FeedAdapter4(@NonNull AdapterDataBridge bridge, @Nullable AdRequestTracker tracker,
            @Nullable FeedDataSource feedSource, @Nullable Activity activity, @Nullable Skippable.AdFilter adFilter) {
        // Without a feed source the bridge itself is the sink. With one, the ads facade wraps the
        // bridge with a delegating positioner, the tracker, the activity and the ad filter.
        this(bridge, tracker, feedSource == null
                ? bridge
                : App.adsFacade().wrapWithAds(bridge, new com.opera.android.ads.positioner.DelegatingPositionerFactory(new DelegatingListener(App.adsFacade())), tracker, activity, false, adFilter, null));
    }

    private FeedAdapter4(@NonNull AdapterDataBridge bridge, @Nullable AdRequestTracker tracker, @NonNull FeedSink sink) {
        // The sink is both the list the base adapter shows and the source of its view holder
        // factory. An ads-wrapped sink can therefore insert positions of its own.
        super(sink, sink.getViewHolderFactory(), new BinderRegistry(new DefaultLayoutProvider(), null, null));
        // Holder creation returns null until this link exists, since the factory looks up
        // registrations through its owner.
        bridge.viewFactory.owner = this;
        this.bridge = bridge;
        impressionTracker = tracker;
        helper = sink.getLifecycleOwner();
        // Only an ads-wrapped sink supplies a scroll listener; the plain bridge leaves it null.
        scrollListener = sink instanceof com.opera.android.ads.AdFeedAdapter ? ((com.opera.android.ads.AdFeedAdapter) sink).adapter : null;
    }

    @Override
    @NonNull
    public final ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ItemViewHolder vh = super.onCreateViewHolder(parent, viewType);
        // Attaching after creation means holders from registered factories and from the fallback
        // alike get the listener.
        attachListener(vh, viewType);
        return vh;
    }

    @Override
    public final void onBindViewHolder(
            @NonNull ItemViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The base binding runs first; the subclass hook then sees the item at the same position.
        super.onBindViewHolder(holder, position, payloads);
        // Every item in the list is assumed to be a ListItem2; any other type throws
        // ClassCastException.
        bindItem(holder, (ListItem2) getItems().get(position), payloads);
    }

    /** Creates a holder for an invisible, empty view. */
    @Override
    @NonNull
    public final ItemViewHolder createPlaceholderHolder(@NonNull Context context) {
        View view = new View(context);
        ItemViewHolder holder = new PlaceholderViewHolder(view);
        // GONE keeps the placeholder from taking any layout space.
        view.setVisibility(View.GONE);
        return holder;
    }

    /**
     * Empty hook for subclasses, called after base binding with the item and any partial-update
     * payloads.
     */
    public void bindItem(@NonNull ItemViewHolder holder, @NonNull ListItem2 item,
                            @NonNull List<Object> payloads) {
    }

    public void attachListener(@NonNull ItemViewHolder holder, int viewType) {
        // The listener is read at creation time, so setting holderListener later leaves existing
        // holders without it.
        if (holder instanceof ActionTarget && holderListener != null) {
            ((ActionTarget) holder).bindClickListeners(holderListener);
        }
    }

    /**
     * Returns the item at the given index if it is a {@link ContentItem}, or {@code null}
     * if there is no such item.
     *
     * @param  targetIndex the index of the item position
     * @return item at the given index or {@code null} if the index is out of range or the item
     * is of another type
     */
    @Nullable
    public final ContentItem getItemAt(int targetIndex) {
        // -1 equals RecyclerView.NO_POSITION, the value returned for a holder with no adapter
        // position.
        if (targetIndex == -1) {
            return null;
        }

        // Indices at or past the count return null instead of reaching the list lookup.
        if (targetIndex >= items.getCount()) {
            return null;
        }
        ListItem2 item = (ListItem2) getItems().get(targetIndex);
        // Here this works like instanceof ContentItem; a null item would throw
        // NullPointerException on getClass.
        if (ContentItem.class.isAssignableFrom(item.getClass())) {
            return (ContentItem) item;
        }
        return null;
    }

    /**
     * Mirrors the items of an {@link ItemList} into this list and forwards its changes.
     */
    public static final class AdapterDataBridge extends ObservableItemList2 {

        /**
         * The source holds the data as {@link ContentItem}s.
         */
        @NonNull
        public ItemList<? extends ContentItem> source;
        /**
         * Turns each source event into the matching change on this mirror at the same position,
         * which keeps both lists aligned one to one.
         */
        @NonNull
        public final ItemList.DataObserver sourceListener;
        @NonNull
        public final ListenerList<BaseFragment.Listener> itemListeners;
        /**
         * Fans out load start and finish events to every listener in itemListeners, in iteration
         * order.
         */
        @NonNull
        public final BaseFragment.Listener baseFragmentBaseListener;
        @NonNull
        public final ViewHolderFactoryImpl viewFactory;


        public AdapterDataBridge(
                @Nullable ItemList<? extends ContentItem> feedItems,
                @Nullable FallbackViewFactory fallbackFactory) {
            this(new ViewHolderFactoryImpl(fallbackFactory), feedItems);
        }

        private AdapterDataBridge(@NonNull ViewHolderFactoryImpl factory,
                @Nullable ItemList<? extends ContentItem> feedItems) {
            // The same factory instance fills both factory roles of the base list.
            super(
                    new ArrayList<>(),
                    factory,
                    factory);
            // An empty initial source lets setSource detach and replace it as it would any other
            // source.
            source = new ItemList<>();
            sourceListener =
                    new ItemList.DataObserver() {
                        @Override
                        public final void onItemsInserted(int position, @NonNull List items) {
                            ArrayList<FeedItem2> wrapped = new ArrayList<>(items.size());
                            Iterator iterator = items.iterator();
                            while (iterator.hasNext()) {
                                // The raw list is cast element by element, so a non-ContentItem
                                // element throws ClassCastException.
                                wrapped.add((ContentItem) iterator.next());
                            }
                            insertItems(position, wrapped);
                        }

                        @Override
                        public final void onItemsRemoved(int position, int count) {
                            removeItems(position, count);
                        }

                        @Override
                        public final void onItemsChanged(
                                int position,
                                @NonNull Collection<? extends ContentItem> changedItems,
                                @Nullable Object payload) {
                            // An empty change set returns early, so no replace of zero items is
                            // issued.
                            if (changedItems.isEmpty()) {
                                return;
                            }
                            ArrayList<FeedItem2> wrapped = new ArrayList<>(changedItems.size());
                            for (ContentItem item : changedItems) {
                                wrapped.add(item);
                            }
                            replaceItems(position, wrapped, payload);
                        }
                    };
            itemListeners = new ListenerList<>();

            baseFragmentBaseListener =
                    new BaseFragment.Listener() {
                        @Override
                        public final void onLoadFinished(@NonNull FeedItemHolder owner, boolean isEmpty) {
                            Iterator<BaseFragment.Listener> iterator = itemListeners.iterator();
                            while (iterator.hasNext()) {
                                iterator.next().onLoadFinished(owner, isEmpty);
                            }
                        }

                        @Override
                        public final void onLoadStarted(@NonNull FeedItemHolder owner) {
                            Iterator<BaseFragment.Listener> iterator = itemListeners.iterator();
                            while (iterator.hasNext()) {
                                iterator.next().onLoadStarted(owner);
                            }
                        }
                    };

            viewFactory = factory;
            // The listener is attached to the empty placeholder source first, so setSource below
            // can remove it from there before attaching to the real list.
            source.observers.add(sourceListener);
            if (feedItems != null) {
                setSource(feedItems);
            }
        }

        public final void setSource(@NonNull ItemList<? extends ContentItem> value) {
            ItemList<? extends ContentItem> current = source;
            // Passing the current source is a no-op, which avoids clearing the mirror and
            // registering the listener twice.
            if (current == value) {
                return;
            }
            // Detaching first stops events from the old source arriving after its items are
            // removed.
            current.observers.remove(sourceListener);
            int itemCount = items.size();
            if (itemCount > 0) {
                // Everything is removed as one range. For example, switching from a 3-item source
                // to a 2-item one issues removeItems(0, 3) and then insertItems(0, [a, b]).
                removeItems(0, itemCount);
            }

            source = value;
            if (!value.items.isEmpty()) {
                // Items are copied from a snapshot of the new source's list before insertion.
                ArrayList<ContentItem> snapshot = new ArrayList<>(value.items);
                ArrayList<FeedItem2> wrapped = new ArrayList<>(snapshot.size());
                for (ContentItem item : snapshot) {
                    wrapped.add(item);
                }
                insertItems(0, wrapped);
            }
            // Listening starts only once the mirror matches the source, so positions in later
            // events line up with mirror positions.
            source.observers.add(sourceListener);
        }
    }

    public static final class ViewHolderFactoryImpl implements ItemViewFactory {

        @Nullable
        public FeedAdapter4<? extends ContentItem> owner;
        @Nullable
        public final FallbackViewFactory fallbackFactory;

        public ViewHolderFactoryImpl(@Nullable FallbackViewFactory fallbackFactory) {
            this.fallbackFactory = fallbackFactory;
        }

        @Override
        @Nullable
        public final ItemViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Returns null until the owning adapter has linked itself in its constructor.
            FeedAdapter4<? extends ContentItem> viewCreator = ViewHolderFactoryImpl.this.owner;
            if (viewCreator == null) {
                return null;
            }
            ActionTarget.ViewHolderFactory factory =
                    viewCreator.viewFactories.get(viewType);
            if (factory != null) {
                // Registered factories inflate with the parent's context and take priority over
                // the fallback.
                return factory.create(LayoutInflater.from(parent.getContext()), parent);
            }

            if (fallbackFactory != null) {
                // The fallback gets the raw view type; a null result falls through to the final
                // null.
                ItemViewHolder holder = fallbackFactory.create(parent, viewType);
                if (holder != null) {
                    return holder;
                }
            }
            return null;
        }
    }
}
