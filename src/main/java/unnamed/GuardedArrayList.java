/*
 * Overrides the add, set, clear and remove methods of ArrayList, including the bulk and range
 * forms, so that each calls checkMutable before changing anything. The subclass defines the rule
 * in checkMutable. Every wrapper is final, so a subclass cannot override one to skip the check.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * An {@link ArrayList} that runs {@link #checkMutable()} before every modification.
 */
public abstract class GuardedArrayList<E> extends ArrayList<E> {
    /**
     * Runs before the change; if it throws, the list is left as it was.
     */
    public abstract void checkMutable();

    /**
     * The capacity only presizes the storage; the list starts empty.
     */
    public GuardedArrayList(int initialCapacity) {
        super(initialCapacity);
    }

    @Override
    public final boolean add(E e) {
        checkMutable();
        return super.add(e);
    }

    @Override
    public final void add(int index, E e) {
        checkMutable();
        super.add(index, e);
    }

    @Override
    public final boolean addAll(Collection<? extends E> collection) {
        checkMutable();
        return super.addAll(collection);
    }

    @Override
    public final boolean addAll(int index, Collection<? extends E> collection) {
        checkMutable();
        return super.addAll(index, collection);
    }

    @Override
    public final void clear() {
        checkMutable();
        super.clear();
    }

    @Override
    public final boolean remove(Object o) {
        checkMutable();
        return super.remove(o);
    }

    @Override
    public final E remove(int index) {
        checkMutable();
        return super.remove(index);
    }

    @Override
    public final boolean removeAll(Collection<?> collection) {
        checkMutable();
        return super.removeAll(collection);
    }

    /**
     * removeRange is protected in ArrayList and is made public here.
     */
    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        checkMutable();
        super.removeRange(fromIndex, toIndex);
    }

    @Override
    public final boolean retainAll(Collection<?> collection) {
        checkMutable();
        return super.retainAll(collection);
    }

    @Override
    public final E set(int index, E e) {
        checkMutable();
        return super.set(index, e);
    }
}
