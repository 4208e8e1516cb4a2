package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.startpage.framework.ItemSource;

import java.util.Collections;
import java.util.List;

/**
 * A feed part of one blank row: the space (in pixels, of the given colour) kept free at the top of
 * a feed page, e.g. under a toolbar that floats over the list.
 */
public final class HashedFeedEntry implements FeedSink {
    @NonNull
    public final SpacerItem item;
    @NonNull
    private final ItemViewFactory factory = new SpacerViewHolderFactory();
    @NonNull
    private final ObserverList<ItemSource.Listener> listeners = new ObserverList<>();
    @NonNull
    private final ObserverList<StateListener> stateListeners = new ObserverList<>();

    public HashedFeedEntry(int spacing, int backgroundColor) {
        this.item = new SpacerItem(spacing, backgroundColor);
    }

    @NonNull
    @Override
    public List<FeedItem2> getItems() {
        return Collections.singletonList(item);
    }

    @Override
    public int getCount() {
        return 1;
    }

    /** The row never changes; listeners are kept only while registered. */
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
        return LoadState.LOADED;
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
        return factory;
    }

    @NonNull
    @Override
    public ItemViewFactory getItemViewFactory() {
        return factory;
    }

    @Nullable
    @Override
    public HostLifecycleObserver getLifecycleOwner() {
        return null;
    }

    /** One spacer row per list: the pool keeps one spare holder of it. */
    @Override
    public void attachTo(@NonNull RecyclerView recyclerView) {
        recyclerView.getRecycledViewPool().setMaxRecycledViews(SpacerItem.VIEW_TYPE, 1);
    }
}
