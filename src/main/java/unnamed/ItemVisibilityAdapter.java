/*
 * Mirrors a wrapped feed sink's items and splices pending items into that list at source
 * positions, showing or hiding each one by id. The observer turns each source change, insertion
 * and removal into combined-list positions. Before an insertion or removal it hides the posted
 * entries behind that point and shows them again afterwards. Callers get an id from
 * addPendingItem, then call setItemVisible. State and lifecycle calls go straight to the wrapped
 * sink, while item listeners receive combined positions.
 */
package unnamed;

import com.opera.android.startpage.framework.ItemChangeNotifier;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.startpage.framework.ItemSource;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Wraps a feed sink and places pending items into its item list, where they can be shown or
 * hidden by id.
 */
public final class ItemVisibilityAdapter implements FeedSink {

    @NonNull
    public final FeedSink delegate;
    /**
     * Holds the wrapped sink's view holder factory followed by the given header factory; always
     * set by the constructor.
     */
    @Nullable
    public final ObserverRegistry headerFactory;

    /**
     * Kept sorted by source position, so the number of posted entries earlier in this list is the
     * shift a source position gets in the combined list.
     */
    @NonNull
    public final ArrayList<ItemEntry> pendingEntries = new ArrayList<>();
    /**
     * Combined list: the source items plus each posted entry's item, which sits just before the
     * source item at that entry's position.
     */
    @NonNull
    public final ArrayList<FeedItem2> items;
    /**
     * Listeners registered through addListener are notified here with combined positions, not
     * source positions.
     */
    @NonNull
    public final ItemChangeNotifier dispatcher = new ItemChangeNotifier();

    public ItemVisibilityAdapter(@NonNull FeedSink source, @Nullable ItemViewFactory header) {
        delegate = source;

        ObserverRegistry headerList = new ObserverRegistry();
        headerList.add(source.getViewHolderFactory());
        headerList.add(header);
        headerFactory = headerList;

        items = new ArrayList<>();
        // Copies the current source items before the observer is registered, so later
        // notifications apply to a list that already matches the source.
        if (source.getCount() > 0)
            items.addAll(source.getItems());

        source.addListener(new AdapterDataObserver());
    }

    @Override
    public final void addListener(@NonNull ItemSource.Listener listener) {
        dispatcher.addListener(listener);
    }

    @Override
    public final void removeListener(@NonNull ItemSource.Listener listener) {
        dispatcher.removeListener(listener);
    }

    @Override
    public final void attachTo(@NonNull RecyclerView recyclerView) {
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public final List<FeedItem2> getItems() {
        return DesugarCollections.unmodifiableList(items);
    }

    @NonNull
    @Override
    public final FeedSink.LoadState getCurrentState() {
        return delegate.getCurrentState();
    }

    @NonNull
    @Override
    public final ItemViewFactory getViewHolderFactory() {
        if (headerFactory != null)
            return headerFactory;
        throw new UnsupportedOperationException();
    }

    @NonNull
    @Override
    public final ItemViewFactory getItemViewFactory() {
        if (footerFactory != null)
            return footerFactory;
        throw new UnsupportedOperationException();
    }

    @Nullable
    public final ObserverRegistry footerFactory = null;

    @Override
    public final void addStateListener(@NonNull FeedSink.StateListener listener) {
        delegate.addStateListener(listener);
    }

    @Override
    public final void removeStateListener(@NonNull FeedSink.StateListener listener) {
        delegate.removeStateListener(listener);
    }

    @Override
    public final HostLifecycleObserver getLifecycleOwner() {
        return delegate.getLifecycleOwner();
    }

    public final class AdapterDataObserver implements ItemSource.Listener {
        @Override
        public final void onItemsChanged(
                int position, @NonNull List<FeedItem2> changedItems, @Nullable Object token) {
            // First pass: counts posted entries before the changed range and stops at the first
            // entry at or after it, which the second loop then walks in step with the changed
            // items.
            Iterator<ItemEntry> iter = pendingEntries.iterator();
            int adpPos = 0;
            ItemEntry entry = null;
            while (iter.hasNext()) {
                var aux = iter.next();
                if (aux.position >= position) {
                    entry = aux;
                    break;
                } else if (aux.posted) {
                    adpPos++;
                }
            }
            // Combined index of the first changed item; p then counts the slots written or skipped
            // from there.
            int posEnd = adpPos + position;
            adpPos = position;
            int p = 0;
            for (int i = 0; i < changedItems.size(); i++, p++, adpPos++) {
                // A posted entry at the current source position occupies the slot before that
                // item, so p skips it. Example: posted entries at 0 and 3, two items changed at
                // source 2: posEnd is 3, the first item goes to index 3, the entry is skipped, and
                // the second item goes to index 5.
                while (entry != null && adpPos == entry.position) {
                    if (entry.posted)
                        p++;
                    entry = iter.hasNext() ? iter.next() : null;
                }
                items.set(p + posEnd, changedItems.get(i));
            }
            // The notified range spans the changed items and any posted entries between them, so
            // it can be longer than changedItems.
            dispatcher.notifyChanged(
                    posEnd, items.subList(posEnd, posEnd + p), token);
        }

        @Override
        public final void onItemsInserted(int position, @NonNull List<FeedItem2> insertedItems) {
            if (insertedItems.isEmpty())
                return;
            // Posted entries at or after the insertion point are removed first, so the new items
            // land at posEnd + position; they are shown again afterwards, which recomputes their
            // combined index.
            var affectedItems = new ArrayList<ItemEntry>();
            int posEnd = 0;
            for (var entry : pendingEntries) {
                if (entry.posted && entry.position < position)
                    posEnd += 1;
                else if (entry.posted && entry.position >= position) {
                    hideItem(entry);
                    affectedItems.add(entry);
                }
            }
            // Example: posted entries at 1 and 4, with two items inserted at 3. The entry at 1
            // makes posEnd 1, and the entry at 4 is hidden. The items go in at index 4, and the
            // hidden entry is then shown again.
            int adpPosStart = posEnd + position; // calculates the position
            items.addAll(adpPosStart, insertedItems);
            dispatcher.notifyInserted(adpPosStart, insertedItems);
            for (var item : affectedItems)
                showItem(item);
            // Selected entries that could not be posted earlier because the list was too short get
            // another try.
            for (var item : pendingEntries)
                if (item.selected && !item.posted) {
                    showItem(item);
                }
        }

        @Override
        public final void onItemsRemoved(int position, int count) {
            // Same hide, edit, show sequence as insertion, so the removed range starts at the
            // combined index of the source position.
            var affectedItems = new ArrayList<ItemEntry>();
            int posEnd = 0;
            for (var entry : pendingEntries) {
                if (entry.posted && entry.position < position) {
                    posEnd += 1;
                } else if (entry.posted && entry.position >= position) {
                    hideItem(entry);
                    affectedItems.add(entry);
                }
            }
            int adpPosStart = posEnd + position;
            items.subList(adpPosStart, adpPosStart + count).clear();
            dispatcher.notifyRemoved(adpPosStart, count);
            for (var item : affectedItems)
                showItem(item);
            for (var item : pendingEntries)
                if (item.selected && !item.posted) {
                    showItem(item);
                }
        }
    }

    /**
     * add an item in pending list
     * @param item item
     * @param position location where item should be inserted
     * @return id for making item visible
     */
    public final int addPendingItem(@NonNull FeedItem2 item, int position) {
        // A new entry starts neither selected nor posted, so nothing appears until setItemVisible
        // is called with this id and true.
        var entry = new ItemEntry(item, position);
        pendingEntries.add(entry);
        // Collections.sort is stable, so entries with equal positions keep the order in which they
        // were added.
        Collections.sort(pendingEntries);
        return entry.datasetId;
    }

    public final void setItemVisible(int dataId, boolean visible) {
        // Only the first entry with this id is affected; an unknown id, or a visibility the entry
        // already has, changes nothing.
        for (var entry : pendingEntries) {
            if (entry.datasetId != dataId) continue;
            if (entry.selected != visible) {
                entry.selected = visible;
                if (visible) {
                    showItem(entry);
                } else {
                    hideItem(entry);
                }
            }
            break;
        }
    }

    /**
     * Calculates the position of the entry and inserts it there
     * @param entry to be posted
     */
    public final void showItem(@NonNull ItemEntry entry) {
        // Combined index is the source position plus the number of posted entries earlier in the
        // list; e.g. position 5 with one earlier posted entry gives 6. An entry missing from the
        // list uses its position unchanged.
        int pos = -1;
        int adjustment = 0;
        for (var it : pendingEntries) {
            if (it == entry) {
                pos = entry.position + adjustment;
                break;
            } else if (it.posted) {
                adjustment += 1;
            }
        }
        if (pos < 0)
            pos = entry.position;
        // An index past the end leaves the entry unposted but still selected, so the insertion and
        // removal handlers retry it later; an index equal to the size appends.
        if (entry.posted || items.size() < pos)
            return;
        entry.posted = true;
        if (pos < items.size()) {
            var before = items.get(pos);
            // If the target slot holds a pinned item, the entry goes after it instead, unless that
            // item is a pinned card or group that another posted entry placed there.
            if (before instanceof PinnedHeaderItem
                    || before instanceof PinnedCardItem
                    || before instanceof PinnedGroupItem) {
                boolean shiftEntries = true;
                // the other kinds are not passed when they are posted entries themselves
                if (!(before instanceof PinnedHeaderItem)) {
                    for (var aux : pendingEntries) {
                        if (aux.posted && aux.item == before) {
                            shiftEntries = false;
                            break;
                        }
                    }
                }
                // the entry goes after this item, so this entry and
                // the following ones move down by one
                if (shiftEntries) {
                    // This entry's position and each later entry's position grow by one, so the
                    // sorted order and the shift arithmetic still match the slot actually used.
                    int myIndex = pendingEntries.indexOf(entry);
                    if (myIndex >= 0)
                        for (int i = myIndex; i < pendingEntries.size(); i++)
                            pendingEntries.get(i).position += 1;
                    pos += 1;
                }
            }
        }
        items.add(pos, entry.item);
        dispatcher.notifyInserted(pos, Collections.singletonList(entry.item));
    }

    /**
     * hide entry from being posted
     * @param entry to hide
     */
    public final void hideItem(@NonNull ItemEntry entry) {
        // The posted flag is cleared before the lookup, so an entry whose item is missing from the
        // list still ends up unposted.
        if (!entry.posted)
            return;
        entry.posted = false;
        // indexOf matches by equals, so the first equal item in the combined list is removed.
        int pos = items.indexOf(entry.item);
        if (pos < 0)
            return;
        items.remove(pos);
        dispatcher.notifyRemoved(pos, 1);
    }

    public static final class ItemEntry implements Comparable {
        public final FeedItem2 item;
        /**
         * Source position; it changes only when showItem shifts entries past a pinned item.
         */
        public int position;
        public boolean posted;
        /**
         * Whether the caller wants the item shown; posted tells whether its item is actually in
         * the list.
         */
        public boolean selected;
        public final int datasetId;
        /**
         * Shared by all adapters; ids start at 1 and grow with each entry created.
         */
        public static int nextId;

        public ItemEntry(FeedItem2 item, int position) {
            this.item = item;
            this.position = position;
            this.datasetId = ++nextId;
        }

        @Override
        public final int compareTo(@NonNull Object o1) {
            var other = (ItemEntry) o1;
            // Orders entries by ascending position.
            return this.position - other.position;
        }

    }

}
