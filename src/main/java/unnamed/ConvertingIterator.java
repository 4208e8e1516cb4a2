package unnamed;

import java.util.Iterator;

/** An iterator over a backing iterator that hands out each element through convert. */
public abstract class ConvertingIterator<F, T> implements Iterator<T> {
    public final Iterator<? extends F> backing;

    public ConvertingIterator(Iterator<? extends F> backing) {
        this.backing = backing;
    }

    public abstract T convert(F from);

    @Override
    public final boolean hasNext() {
        return backing.hasNext();
    }

    @Override
    public final T next() {
        return convert(backing.next());
    }

    @Override
    public final void remove() {
        backing.remove();
    }
}
