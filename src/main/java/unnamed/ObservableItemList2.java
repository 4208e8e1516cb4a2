/*
 * Keeps an ordered, mutable list of feed items. It sets each added item's owner to this list and
 * clears the owner when the item is removed or replaced. Every insertion, removal and change is
 * reported to an ItemChangeNotifier for attached item listeners, and a load state is kept with its
 * own listener list. Items report their own changes and removals through onItemChanged and
 * onItemRemoved, which find them by indexOf and send the same notifications as the range methods.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.startpage.framework.ItemChangeNotifier;
import com.opera.android.startpage.framework.ItemSource;

import unnamed.FeedSink.LoadState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ObservableItemList2 implements FeedSink, FeedItem2.Container {

    @NonNull
    public final ArrayList<FeedItem2> items;

    @NonNull
    public final ItemChangeNotifier diffDispatcher;

    @Nullable
    public final ItemViewFactory header;

    @Nullable
    public final ItemViewFactory footer;

    @NonNull
    public final ListenerList<StateListener> listeners;

    @NonNull
    public FeedSink.LoadState state;

    public ObservableItemList2(@NonNull List<FeedItem2> initialContent, @Nullable ItemViewFactory header, @Nullable ItemViewFactory footer) {
        this.items = new ArrayList<>(initialContent);
        this.diffDispatcher = new ItemChangeNotifier();
        this.listeners = new ListenerList<>();
        // An empty starting list means content is still loading; any initial items count as
        // loaded.
        this.state = initialContent.isEmpty() ? LoadState.LOADING : LoadState.LOADED;
        attachOwner(items, this);
        this.header = header;
        this.footer = footer;
    }

    public final void setState(@NonNull LoadState state) {
        // Listeners hear only real transitions; setting the current state again does nothing.
        if (state != this.state) {
            this.state = state;
            ListenerList<StateListener> listeners = this.listeners;
            ListenerList.ListenerIterator iterator = listeners.iterator();
            while (iterator.hasNext()) {
                ((StateListener) iterator.next()).onStateChanged(state);
            }
        }
    }

    @NonNull
    @Override
    public final List<FeedItem2> getItems() {
        // Returns a copy, so callers can't change the list behind the notifier.
        return new ArrayList<>(items);
    }

    @NonNull
    @Override
    public final LoadState getCurrentState() {
        return state;
    }

    @Nullable
    @Override
    public HostLifecycleObserver getLifecycleOwner() {
        return null;
    }

    @Override
    @NonNull
    public ItemViewFactory getItemViewFactory() {
        // getItemViewFactory serves the footer and getViewHolderFactory the header; each throws
        // when its factory was passed as null.
        if (footer == null)
            throw new UnsupportedOperationException();
        return footer;
    }

    @Override
    @NonNull
    public ItemViewFactory getViewHolderFactory() {
        if (header == null)
            throw new UnsupportedOperationException();
        return header;
    }

    @Override
    public final void addListener(@NonNull ItemSource.Listener listener) {
        diffDispatcher.addListener(listener);
    }

    @Override
    public final void removeListener(@NonNull ItemSource.Listener listener) {
        diffDispatcher.removeListener(listener);
    }

    @Override
    public final void addStateListener(@NonNull StateListener listener) {
        listeners.add(listener);
    }

    @Override
    public final void removeStateListener(@NonNull StateListener listener) {
        listeners.remove(listener);
    }

    public static void attachOwner(@NonNull List<FeedItem2> items, @Nullable ObservableItemList2 owner) {
        for (FeedItem2 item : items)
            item.owner = owner;
    }

    public final void removeItems(int pos, int length) {
        if (length == 0)
            return;
        // The subList is a view, so owners are cleared before clear removes the range, because
        // after clearing it would be empty. Example: removeItems(2, 3) detaches and drops indices
        // 2 to 4, then reports 3 items removed at 2.
        List<FeedItem2> subList = items.subList(pos, pos + length);
        attachOwner(subList, null);
        subList.clear();
        diffDispatcher.notifyRemoved(pos, length);
    }

    public void insertItems(int pos, @NonNull List<FeedItem2> list) {
        if (list.isEmpty())
            return;
        // pos may equal the size to append; beyond that addAll throws IndexOutOfBoundsException.
        items.addAll(pos, list);
        diffDispatcher.notifyInserted(pos, list);
        attachOwner(list, this);
    }

    public final void replaceItems(int pos, @NonNull List<FeedItem2> list, @Nullable Object payload) {
        if (list.isEmpty())
            return;
        // Overwrites exactly list.size() slots from pos in place, so the range must lie inside the
        // list or subList throws. The old items lose their owner before they are overwritten.
        List<FeedItem2> subList = items.subList(pos, pos + list.size());
        attachOwner(subList, null);
        Collections.copy(subList, list);
        diffDispatcher.notifyChanged(pos, list, payload);
        attachOwner(list, this);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public void attachTo(@NonNull RecyclerView view) {

    }

    @Override
    public void onItemChanged(@NonNull FeedItem2 item) {
        // indexOf uses equals and finds the first match; items not in the list are ignored.
        int index = this.items.indexOf(item);
        if (index < 0)
            return;
        List<FeedItem2> itemList = Collections.singletonList(item);
        diffDispatcher.notifyChanged(index, itemList, null);
    }

    @Override
    public void onItemRemoved(@NonNull FeedItem2 item) {
        int index = this.items.indexOf(item);
        if (index < 0)
            return;
        removeItems(index, 1);
    }
}
