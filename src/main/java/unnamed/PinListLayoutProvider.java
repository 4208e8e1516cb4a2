package unnamed;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.startpage.framework.ItemSource;
import com.opera.android.startpage.framework.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed rows of the pin list page (its header and its add-more footer), made by the given factory.
 * They never change, so listeners are kept but never told anything.
 */
public final class PinListLayoutProvider implements ItemListSource {
    @NonNull
    public final List<FeedItem2> rows;
    @NonNull
    public final ItemViewFactory factory;
    @Nullable
    public final HostLifecycleObserver owner;
    private final List<ItemSource.Listener> listeners = new ArrayList<>();
    private final List<StateListener> stateListeners = new ArrayList<>();

    public PinListLayoutProvider(@NonNull List<FeedItem2> rows, @NonNull ItemViewFactory factory, @Nullable HostLifecycleObserver owner) {
        this.rows = new ArrayList<>(rows);
        this.factory = factory;
        this.owner = owner;
    }

    /** The footer: adding more publishers and choosing their order. */
    public static final class FooterItem extends FeedItem2 {
        public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);

        @Override
        public int getViewType() {
            return VIEW_TYPE;
        }
    }

    /** Makes the header and footer holders. */
    public static final class ItemFactory implements ItemViewFactory {
        @Nullable
        @Override
        public ItemViewHolder createViewHolder(@NonNull android.view.ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == PinListHeaderItem.VIEW_TYPE) {
                return new ItemViewHolder(inflater.inflate(LayoutIds.pin_follow_more, parent, false));
            }
            if (viewType == FooterItem.VIEW_TYPE) {
                return new AddMorePinViewHolder(inflater.inflate(LayoutIds.pin_add_more_header, parent, false), false);
            }
            return null;
        }
    }

    @NonNull
    @Override
    public List<FeedItem2> getItems() {
        return new ArrayList<>(rows);
    }

    @Override
    public void addListener(@NonNull ItemSource.Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(@NonNull ItemSource.Listener listener) {
        listeners.remove(listener);
    }

    @NonNull
    @Override
    public LoadState getCurrentState() {
        return LoadState.LOADED;
    }

    @Override
    public void addStateListener(@NonNull StateListener listener) {
        stateListeners.add(listener);
    }

    @Override
    public void removeStateListener(@NonNull StateListener listener) {
        stateListeners.remove(listener);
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
        return owner;
    }

    @Override
    public void attachTo(@NonNull RecyclerView recyclerView) {
        // Fixed rows: nothing to load when shown.
    }
}
