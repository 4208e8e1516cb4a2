package unnamed;

import java.util.Iterator;

/**
 * Base iterator that does not support changing of the underlying sources.
 *
 * @param <E> the type of the elements
 */
public abstract class ReadOnlyIterator<E> implements Iterator<E> {

    /**
     * This operation is not supported by this Iterator; it will always
     * throw an {@code UnsupportedOperationException}.
     *
     * @throws UnsupportedOperationException always
     */
    @Override
    @Deprecated
    public final void remove() {
        // Being final, this cannot be overridden, so no subclass can offer removal.
        throw new UnsupportedOperationException();
    }
}
