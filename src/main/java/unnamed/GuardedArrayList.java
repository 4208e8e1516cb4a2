package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * An {@link ArrayList} that runs {@link #checkMutable()} before every modification.
 */
public abstract class GuardedArrayList<E> extends ArrayList<E> {
    /**
     * Runs before each change below. If it throws, the list is left unchanged.
     */
    public abstract void checkMutable();

    /**
     * i is the initial capacity.
     */
    public GuardedArrayList(int i) {
        super(i);
    }

    /**
     * The overrides are final, so subclasses cannot skip the check.
     */
    @Override
    public final boolean add(E e) {
        checkMutable();
        return super.add(e);
    }

    @Override
    public final void add(int i, E e) {
        checkMutable();
        super.add(i, e);
    }

    @Override
    public final boolean addAll(Collection<? extends E> collection) {
        checkMutable();
        return super.addAll(collection);
    }

    @Override
    public final boolean addAll(int i, Collection<? extends E> collection) {
        checkMutable();
        return super.addAll(i, collection);
    }

    @Override
    public final void clear() {
        checkMutable();
        super.clear();
    }

    @Override
    public final boolean remove(Object obj) {
        checkMutable();
        return super.remove(obj);
    }

    @Override
    public final E remove(int i) {
        checkMutable();
        return super.remove(i);
    }

    @Override
    public final boolean removeAll(Collection<?> collection) {
        checkMutable();
        return super.removeAll(collection);
    }

    @Override
    public final void removeRange(int i, int i2) {
        checkMutable();
        super.removeRange(i, i2);
    }

    @Override
    public final boolean retainAll(Collection<?> collection) {
        checkMutable();
        return super.retainAll(collection);
    }

    @Override
    public final E set(int i, E e) {
        checkMutable();
        return super.set(i, e);
    }
}
