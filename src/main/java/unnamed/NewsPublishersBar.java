/*
 * Feed source that holds the single PublisherStartPageItem passed in and reports itself as loaded.
 * Item listeners go to an ItemChangeNotifier, which is told of the insertion at position 0 during
 * construction. State listeners are kept in a ListenerList. Views come from the nested
 * ViewHolderFactory, which inflates the publishers bar card only for the expanded layout id.
 */
package unnamed;

import com.opera.android.startpage.framework.ItemChangeNotifier;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.recommendations.newsfeed_adapter.PublishersBarViewHolder;
import com.opera.android.startpage.framework.ItemSource;
import com.opera.android.startpage.framework.ItemViewHolder;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.List;

public final class NewsPublishersBar implements FeedSink {
    @NonNull
    public final ArrayList items;
    @NonNull
    public final ItemChangeNotifier binder;
    @NonNull
    public final ListenerList<FeedSink.StateListener> listeners = new ListenerList<>();
    @NonNull
    public final ViewHolderFactory viewFactory;

    public NewsPublishersBar(@NonNull PublisherStartPageItem topic) {
        ArrayList itemList = new ArrayList();
        this.items = itemList;
        this.binder = new ItemChangeNotifier();
        this.viewFactory = new ViewHolderFactory();
        itemList.add(topic);
        // The topic is reported at position 0; no method of this class changes items afterwards.
        binder.notifyInserted(0, itemList);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final void addStateListener(@NonNull FeedSink.StateListener observer) {
        listeners.add(observer);
    }

    @Override
    @Nullable
    public final HostLifecycleObserver getLifecycleOwner() {
        return null;
    }

    @Override
    public final void removeStateListener(@NonNull FeedSink.StateListener observer) {
        listeners.remove(observer);
    }

    /**
     * Nothing is attached: the sink keeps no reference to the RecyclerView.
     */
    @Override
    public final void attachTo(@NonNull RecyclerView host) {
    }

    @Override
    @NonNull
    public final List<FeedItem2> getItems() {
        // Callers get a read-only wrapper, so they cannot add or remove items through it.
        return DesugarCollections.unmodifiableList(items);
    }

    @Override
    public final void addListener(@NonNull ItemSource.Listener listener) {
        this.binder.addListener(listener);
    }

    @Override
    @NonNull
    public final ItemViewFactory getViewHolderFactory() {
        return viewFactory;
    }

    @Override
    @NonNull
    public final ItemViewFactory getItemViewFactory() {
        // View creation goes only through getViewHolderFactory; asking for this factory throws
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    @NonNull
    public final FeedSink.LoadState getCurrentState() {
        // The item is present from construction, so the state is fixed at LOADED.
        return FeedSink.LoadState.LOADED;
    }

    @Override
    public final void removeListener(@NonNull ItemSource.Listener listener) {
        this.binder.removeListener(listener);
    }

    public static final class ViewHolderFactory implements ItemViewFactory {
        @Override
        @Nullable
        public final ItemViewHolder createViewHolder(@NonNull ViewGroup parent, int layoutId) {
            // Any other layout id yields null, so this factory serves only the expanded publisher
            // item.
            if (layoutId != PublisherStartPageItem.LAYOUT_EXPANDED) {
                return null;
            }
            View card = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.news_publishers_bar_item, parent, false);
            return new PublishersBarViewHolder(card, true, true);
        }
    }
}
