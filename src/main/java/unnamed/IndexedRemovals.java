/*
 * Removes given elements from a list while recording each one with the index it had at the moment
 * of removal. It can later put them back in reverse order, so that each one lands at its recorded
 * index.
 */
package unnamed;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class IndexedRemovals<T> extends Object implements Iterable<Pair2<T>> {
    public final ArrayList<Pair2<T>> entries;

    public IndexedRemovals(ArrayList<Pair2<T>> entries, ArrayList<? extends T> filtered) {
        this.entries = entries;
    }

    public static <T> IndexedRemovals<T> diff(Collection<? super T> removedElements, ArrayList<? extends T> list) {
        ArrayList<Pair2<T>> entries = new ArrayList<>();
        // Indices are taken after earlier removals: removing b then d from [a,b,c,d] records b at
        // 1 and d at 2 and leaves [a,c]. Elements that are not found are skipped, and the caller's
        // list is changed in place.
        for (Object o : removedElements) {
            int index = list.indexOf(o);
            if (index >= 0) {
                list.remove(index);
                entries.add(new Pair2(o, index));
            }
        }
        return new IndexedRemovals<>(entries, list);
    }

    public final boolean reinsertInto(ArrayList<T> list) {
        int size = this.entries.size();
        if (size <= 0) {
            return false;
        }
        // Reinserting from last to first undoes the shifts: d at 2 gives [a,c,d], then b at 1
        // gives [a,b,c,d]. Returns false when nothing was recorded.
        for (int i = size - 1; i >= 0; i--) {
            Pair2<T> e = this.entries.get(i);
            list.add(e.index, e.value);
        }
        return true;
    }

    @Override
    public final Iterator<Pair2<T>> iterator() {
        return DesugarCollections.unmodifiableList(this.entries).iterator();
    }
}
