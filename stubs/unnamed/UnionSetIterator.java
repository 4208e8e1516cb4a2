// Stand-in for the iterator of Guava's Sets.union view.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Walks a union set: the first set's members, then those of the second set that the first lacks. */
public final class UnionSetIterator implements Iterator<Object> {
    private final UnionSet union;
    private final Iterator<?> first;
    private final Iterator<?> second;
    private Object next;
    private boolean hasNext;

    public UnionSetIterator(UnionSet union) {
        this.union = union;
        this.first = union.firstSet.iterator();
        this.second = union.secondSet.iterator();
        advance();
    }

    private void advance() {
        if (first.hasNext()) {
            next = first.next();
            hasNext = true;
            return;
        }
        while (second.hasNext()) {
            Object member = second.next();
            if (!union.firstSet.contains(member)) {
                next = member;
                hasNext = true;
                return;
            }
        }
        next = null;
        hasNext = false;
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    @Override
    public Object next() {
        if (!hasNext) {
            throw new NoSuchElementException();
        }
        Object member = next;
        advance();
        return member;
    }
}
