/*
 * Presents a feed of items by delegating item access, view factories, load state and listener
 * registration to an ItemVisibilityAdapter built around the given FeedSink. The constructor also
 * puts controllers into the listeners list: recommendation and card controllers on the main page,
 * and an ad slot controller on the main page or when a FeedConfig2 is supplied. The inner
 * LifecycleDispatcher, returned as the lifecycle owner, forwards host lifecycle callbacks to the
 * sink's own lifecycle owner and fans most of them out to those controllers.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.startpage.framework.ItemSource;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StartPageFeed implements FeedSink {
    /**
     * Raw list of controllers filled only in the constructor; every entry must implement
     * LifecycleListener, because the dispatcher casts each element while iterating.
     */
    public final ArrayList listeners;
    @NonNull
    public final ItemVisibilityAdapter feed;
    @NonNull
    public final LifecycleDispatcher lifecycle;

    public StartPageFeed(
            @NonNull FeedSink feedSink, @Nullable FeedConfig2 feedConfig, boolean isMainPage) {
        this.listeners = new ArrayList<>();
        this.feed = new ItemVisibilityAdapter(feedSink, new ItemDelegate());
        // Captures the sink's lifecycle owner, which may be null; the dispatcher null-checks it on
        // every callback.
        this.lifecycle = new LifecycleDispatcher(feedSink.getLifecycleOwner());
        if (isMainPage) {
            AuthorizedDomainsConfig contentType = AuthorizedDomainsConfig.DEFAULT;
            this.listeners.add(new RecommendationCardController(this.feed));
            this.listeners.add(new CardController(this.feed));
        }
        // Ad source choice: the main page always uses topnews, even when a config is given; a
        // secondary page with a config uses its tag; a secondary page with a null config gets no
        // controllers at all.
        if (isMainPage || feedConfig != null) {
            String adSource = isMainPage ? "topnews" : feedConfig.tag;
            listeners.add(new AdSlotController(this.feed, adSource));
        }
    }

    @Override
    @NonNull
    public final FeedSink.LoadState getCurrentState() {
        return this.feed.getCurrentState();
    }

    @Override
    @NonNull
    public final ItemViewFactory getViewHolderFactory() {
        return this.feed.getViewHolderFactory();
    }

    @Override
    @NonNull
    public final ItemViewFactory getItemViewFactory() {
        return this.feed.getItemViewFactory();
    }

    @Override
    public final int getCount() {
        // Counts the adapter's backing list directly, so it matches the size of the list getItems
        // exposes.
        return this.feed.items.size();
    }

    @Override
    public final void attachTo(@NonNull RecyclerView recyclerView) {
    }

    @Override
    public final void addListener(@NonNull ItemSource.Listener listener) {
        this.feed.addListener(listener);
    }

    @Override
    public final void removeListener(@NonNull ItemSource.Listener listener) {
        this.feed.removeListener(listener);
    }

    @Override
    public final void addStateListener(@NonNull FeedSink.StateListener observer) {
        this.feed.addStateListener(observer);
    }

    @Override
    public final void removeStateListener(@NonNull FeedSink.StateListener observer) {
        this.feed.removeStateListener(observer);
    }

    @Override
    @NonNull
    public final HostLifecycleObserver getLifecycleOwner() {
        return this.lifecycle;
    }

    @Override
    @NonNull
    public final List<FeedItem2> getItems() {
        // Read-only view over the adapter's list: callers cannot modify it, but later changes made
        // by the adapter show through.
        return DesugarCollections.unmodifiableList(this.feed.items);
    }

    /** Forwards page lifecycle events to the wrapped callbacks and to the registered listeners. */
    public final class LifecycleDispatcher implements HostLifecycleObserver {
        public final HostLifecycleObserver delegate;

        public LifecycleDispatcher(@Nullable HostLifecycleObserver lifecycleOwner) {
            this.delegate = lifecycleOwner;
        }

        /**
         * Creation reaches only the delegate; controllers receive no callback here or in onStart.
         */
        @Override
        public final void onCreate() {
            HostLifecycleObserver target = this.delegate;
            if (target != null) {
                target.onCreate();
            }
        }

        @Override
        public final void onStart() {
            HostLifecycleObserver target = this.delegate;
            if (target != null) {
                target.onStart();
            }
        }

        @Override
        public final void onDestroyView() {
            // Unlike the other callbacks, controllers are told first, as onRefresh, and the
            // delegate after.
            Iterator i = StartPageFeed.this.listeners.iterator();

            while (i.hasNext()) {
                ((LifecycleListener) i.next()).onRefresh();
            }
            HostLifecycleObserver target = this.delegate;
            if (target != null) {
                target.onDestroyView();
            }
        }

        @Override
        public final void onPause() {
            // Delegate first, then each controller in insertion order; the same order holds for
            // resume, stop and destroy.
            HostLifecycleObserver target = this.delegate;
            if (target != null) {
                target.onPause();
            }
            Iterator i = StartPageFeed.this.listeners.iterator();

            while (i.hasNext()) {
                ((LifecycleListener) i.next()).onPause();
            }
        }

        @Override
        public final void onResume() {
            HostLifecycleObserver target = this.delegate;
            if (target != null) {
                target.onResume();
            }
            Iterator i = StartPageFeed.this.listeners.iterator();

            while (i.hasNext()) {
                ((LifecycleListener) i.next()).onResume();
            }
        }

        @Override
        public final void onStop() {
            HostLifecycleObserver target = this.delegate;
            if (target != null) {
                target.onStop();
            }
            Iterator i = StartPageFeed.this.listeners.iterator();

            while (i.hasNext()) {
                ((LifecycleListener) i.next()).onStop();
            }
        }

        @Override
        public final void onDestroy() {
            HostLifecycleObserver target = this.delegate;
            if (target != null) {
                target.onDestroy();
            }
            Iterator i = StartPageFeed.this.listeners.iterator();

            while (i.hasNext()) {
                ((LifecycleListener) i.next()).onDestroy();
            }
        }

        @Override
        public final void handleEvent(@Nullable Consumer2 consumer) {
            // Passes the event to the delegate, then calls onStart on every controller.
            HostLifecycleObserver target = this.delegate;
            if (target != null) {
                target.handleEvent(consumer);
            }
            Iterator i = StartPageFeed.this.listeners.iterator();

            while (i.hasNext()) {
                ((LifecycleListener) i.next()).onStart();
            }
        }
    }

    public interface Marker {}

    /** Watches a feed page built for a host (passed to feed factories; nothing is called on it yet). */
    public interface FeedObserver {}

    /**
     * Callbacks each controller receives from the dispatcher; onStart is driven by handleEvent and
     * onRefresh by onDestroyView.
     */
    public interface LifecycleListener {
        void onStart();

        void onStop();

        void onRefresh();

        void onDestroy();

        void onPause();

        void onResume();
    }
}
