package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A list of listeners that may be changed while it is being iterated: a listener removed during an
 * iteration is skipped, one added during an iteration is not visited by it.
 */
public class ListenerList<E> implements Iterable<E> {

    /** An action applied to each listener. */
    public interface Event {
        void invoke(Object listener);
    }

    private final ArrayList<E> listeners = new ArrayList<>();
    private int iterationDepth;
    private int count;
    private boolean needsCompact;

    public boolean add(E listener) {
        if (listener == null || listeners.contains(listener)) {
            return false;
        }
        listeners.add(listener);
        count++;
        return true;
    }

    public boolean remove(E listener) {
        if (listener == null) {
            return false;
        }
        int index = listeners.indexOf(listener);
        if (index == -1) {
            return false;
        }
        if (iterationDepth == 0) {
            listeners.remove(index);
        } else {
            listeners.set(index, null);
            needsCompact = true;
        }
        count--;
        return true;
    }

    public boolean addObserver(E listener) {
        return add(listener);
    }

    public boolean removeObserver(E listener) {
        return remove(listener);
    }

    public void clear() {
        count = 0;
        if (iterationDepth == 0) {
            listeners.clear();
            return;
        }
        for (int i = 0; i < listeners.size(); i++) {
            listeners.set(i, null);
        }
        needsCompact = true;
    }

    public boolean isEmpty() {
        return count == 0;
    }

    public int size() {
        return count;
    }

    @Override
    public ListenerIterator iterator() {
        return new ListenerIterator();
    }

    private void endIteration() {
        iterationDepth--;
        if (iterationDepth <= 0 && needsCompact) {
            needsCompact = false;
            for (int i = listeners.size() - 1; i >= 0; i--) {
                if (listeners.get(i) == null) {
                    listeners.remove(i);
                }
            }
        }
    }

    /** Walks the listeners present when it was made, skipping those removed since. */
    public final class ListenerIterator implements Iterator<E> {
        private int index;
        private int end;
        private boolean done;

        public ListenerIterator() {
            iterationDepth++;
            end = listeners.size();
        }

        @Override
        public boolean hasNext() {
            int i = index;
            while (i < end && listeners.get(i) == null) {
                i++;
            }
            if (i < end) {
                return true;
            }
            finish();
            return false;
        }

        @Override
        public E next() {
            while (index < end && listeners.get(index) == null) {
                index++;
            }
            if (index < end) {
                return listeners.get(index++);
            }
            finish();
            throw new NoSuchElementException();
        }

        /** Starts the walk over, from the first listener. */
        public void rewind() {
            if (done) {
                done = false;
                iterationDepth++;
            }
            index = 0;
            end = listeners.size();
        }

        private void finish() {
            if (!done) {
                done = true;
                endIteration();
            }
        }
    }
}
