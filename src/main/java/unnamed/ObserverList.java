package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A list of observers. Iteration runs over a copy, so an observer may add or remove observers
 * while it is notified.
 */
public final class ObserverList<E> implements Iterable<E> {
    public final ArrayList<E> list = new ArrayList<>();

    public boolean addObserver(E observer) {
        if (observer == null || list.contains(observer)) {
            return false;
        }
        return list.add(observer);
    }

    public boolean removeObserver(E observer) {
        return list.remove(observer);
    }

    @NonNull
    @Override
    public ObserverIterator iterator() {
        return new ObserverIterator(new ArrayList<>(list));
    }

    /** Marks an object that MainActivity keeps in its holderObservers list. */
    public interface Observer {
    }

    public final class ObserverIterator implements Iterator<E> {
        private final ArrayList<E> items;
        private int index;

        ObserverIterator(ArrayList<E> items) {
            this.items = items;
        }

        @Override
        public boolean hasNext() {
            return index < items.size();
        }

        @Override
        public E next() {
            if (index >= items.size()) {
                throw new NoSuchElementException();
            }
            return items.get(index++);
        }
    }
}
