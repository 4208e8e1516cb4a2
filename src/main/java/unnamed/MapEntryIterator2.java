/*
 * Iterates a map's entries by delegating to a MapIterator built with eight slots, each a SlotImpl
 * pointing back at this iterator. hasNext reads the delegate's hasMore flag, and next and remove
 * forward to the delegate.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class MapEntryIterator2 <K, V> implements Iterator, IteratorMarker {

    @NotNull
    public final MapIterator<K, V, Map.Entry<K, V>> delegate;

    public MapEntryIterator2(@NotNull MapBase<K, V> m) {
        Slot[] slots = new Slot[8];

        for (int i = 0; i < slots.length; ++i) {
            slots[i] = (Slot)(new SlotImpl<>(this));
        }
        this.delegate = new MapIterator<>(m, slots);
    }

    public boolean hasNext() {
        return this.delegate.hasMore;
    }

    @Override
    public Object next() {
        return this.delegate.next();
    }

    public void remove() {
        this.delegate.remove();
    }
}
