package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.startpage.framework.ItemSource;
import com.opera.android.startpage.framework.ItemViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One list made of several feed sinks shown one after the other. Item changes of each part reach
 * the listeners at the part's place in the whole list. The primary part (when set) gives the load
 * state and takes the page's refreshes; without one the state is the combined state of the parts.
 */
public final class FeedPipeline implements FeedSink {
    @NonNull
    private List<FeedSink> parts = Collections.emptyList();
    @Nullable
    private FeedSink primary;
    @NonNull
    private final ObserverList<ItemSource.Listener> listeners = new ObserverList<>();
    @NonNull
    private final ObserverList<StateListener> stateListeners = new ObserverList<>();
    @NonNull
    private final List<PartListener> partListeners = new ArrayList<>();
    @NonNull
    private LoadState state = LoadState.LOADING;

    private final ItemViewFactory viewFactory = (parent, viewType) -> createHolder(parent, viewType, false);
    private final ItemViewFactory carouselFactory = (parent, viewType) -> createHolder(parent, viewType, true);

    private final HostLifecycleObserver lifecycle = new HostLifecycleObserver() {
        @Override
        public void onCreate() {
            for (HostLifecycleObserver o : owners()) o.onCreate();
        }

        @Override
        public void onStart() {
            for (HostLifecycleObserver o : owners()) o.onStart();
        }

        @Override
        public void onRestart() {
            for (HostLifecycleObserver o : owners()) o.onRestart();
        }

        @Override
        public void onResume() {
            for (HostLifecycleObserver o : owners()) o.onResume();
        }

        @Override
        public void onPause() {
            for (HostLifecycleObserver o : owners()) o.onPause();
        }

        @Override
        public void onStop() {
            for (HostLifecycleObserver o : owners()) o.onStop();
        }

        @Override
        public void onDestroyView() {
            for (HostLifecycleObserver o : owners()) o.onDestroyView();
        }

        @Override
        public void onDestroy() {
            for (HostLifecycleObserver o : owners()) o.onDestroy();
        }

        @Override
        public void handleEvent(@Nullable Consumer2 callback) {
            HostLifecycleObserver owner = primary != null ? primary.getLifecycleOwner() : null;
            if (owner != null) {
                owner.dispatchTo(callback);
            } else if (callback != null) {
                callback.accept(RefreshResult.SUCCESS_WITH_NONE_ITEMS);
            }
        }
    };

    /** Sets the parts, in showing order, and the one of them (or null) that leads loading. */
    public void setup(@NonNull List<FeedSink> sinks, @Nullable FeedSink primary) {
        int oldCount = getCount();
        for (int i = 0; i < parts.size(); i++) {
            parts.get(i).removeListener(partListeners.get(i));
            parts.get(i).removeStateListener(partListeners.get(i));
        }
        partListeners.clear();
        if (oldCount > 0) {
            for (ItemSource.Listener l : listeners) l.onItemsRemoved(0, oldCount);
        }
        this.parts = new ArrayList<>(sinks);
        this.primary = primary;
        for (FeedSink sink : parts) {
            PartListener listener = new PartListener(sink);
            partListeners.add(listener);
            sink.addListener(listener);
            sink.addStateListener(listener);
        }
        List<FeedItem2> items = getItems();
        if (!items.isEmpty()) {
            for (ItemSource.Listener l : listeners) l.onItemsInserted(0, items);
        }
        updateState();
    }

    private List<HostLifecycleObserver> owners() {
        List<HostLifecycleObserver> owners = new ArrayList<>();
        for (FeedSink sink : parts) {
            HostLifecycleObserver owner = sink.getLifecycleOwner();
            if (owner != null) owners.add(owner);
        }
        return owners;
    }

    @Nullable
    private ItemViewHolder createHolder(@NonNull ViewGroup parent, int viewType, boolean carousel) {
        for (FeedSink sink : parts) {
            ItemViewFactory factory = carousel ? sink.getItemViewFactory() : sink.getViewHolderFactory();
            ItemViewHolder holder = factory.createViewHolder(parent, viewType);
            if (holder != null) return holder;
        }
        return null;
    }

    private int offsetOf(@NonNull FeedSink part) {
        int offset = 0;
        for (FeedSink sink : parts) {
            if (sink == part) break;
            offset += sink.getCount();
        }
        return offset;
    }

    private void updateState() {
        LoadState newState;
        if (primary != null) {
            newState = primary.getCurrentState();
        } else {
            newState = LoadState.LOADED;
            for (FeedSink sink : parts) {
                LoadState s = sink.getCurrentState();
                if (s == LoadState.LOADING) {
                    newState = LoadState.LOADING;
                    break;
                }
                if (s == LoadState.BROKEN) newState = LoadState.BROKEN;
            }
        }
        if (newState != state) {
            state = newState;
            for (StateListener l : stateListeners) l.onStateChanged(newState);
        }
    }

    @NonNull
    @Override
    public List<FeedItem2> getItems() {
        List<FeedItem2> items = new ArrayList<>();
        for (FeedSink sink : parts) items.addAll(sink.getItems());
        return items;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (FeedSink sink : parts) count += sink.getCount();
        return count;
    }

    @Override
    public void addListener(@NonNull ItemSource.Listener listener) {
        listeners.addObserver(listener);
    }

    @Override
    public void removeListener(@NonNull ItemSource.Listener listener) {
        listeners.removeObserver(listener);
    }

    @NonNull
    @Override
    public LoadState getCurrentState() {
        return state;
    }

    @Override
    public void addStateListener(@NonNull StateListener listener) {
        stateListeners.addObserver(listener);
    }

    @Override
    public void removeStateListener(@NonNull StateListener listener) {
        stateListeners.removeObserver(listener);
    }

    @NonNull
    @Override
    public ItemViewFactory getViewHolderFactory() {
        return viewFactory;
    }

    @NonNull
    @Override
    public ItemViewFactory getItemViewFactory() {
        return carouselFactory;
    }

    @NonNull
    @Override
    public HostLifecycleObserver getLifecycleOwner() {
        return lifecycle;
    }

    @Override
    public void attachTo(@NonNull RecyclerView recyclerView) {
        for (FeedSink sink : parts) sink.attachTo(recyclerView);
    }

    /** Moves the changes of one part to its place in the whole list. */
    private final class PartListener implements ItemSource.Listener, StateListener {
        private final FeedSink part;

        PartListener(@NonNull FeedSink part) {
            this.part = part;
        }

        @Override
        public void onItemsInserted(int index, @NonNull List<FeedItem2> inserted) {
            int at = offsetOf(part) + index;
            for (ItemSource.Listener l : listeners) l.onItemsInserted(at, inserted);
        }

        @Override
        public void onItemsRemoved(int index, int removed) {
            int at = offsetOf(part) + index;
            for (ItemSource.Listener l : listeners) l.onItemsRemoved(at, removed);
        }

        @Override
        public void onItemsChanged(int index, @NonNull List<FeedItem2> changed, @Nullable Object payload) {
            int at = offsetOf(part) + index;
            for (ItemSource.Listener l : listeners) l.onItemsChanged(at, changed, payload);
        }

        @Override
        public void onStateChanged(@NonNull LoadState newState) {
            updateState();
        }
    }
}
